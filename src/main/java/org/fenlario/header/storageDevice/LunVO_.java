/*
 * JPA static metamodel for LunVO, inheriting all attribute fields from LunAO_ and adding none.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LunVO.class)
public class LunVO_ extends LunAO_ {
}
