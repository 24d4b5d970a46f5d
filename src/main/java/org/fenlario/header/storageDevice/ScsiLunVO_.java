/*
 * JPA static metamodel for ScsiLunVO, reusing LunAO_ attributes without adding any.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ScsiLunVO.class)
public class ScsiLunVO_ extends LunAO_ {
}
