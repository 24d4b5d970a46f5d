// Stand-in: static metamodel of the host's primary storage record, filled by the JPA provider.
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimaryStorageVO.class)
public class PrimaryStorageVO_ extends PrimaryStorageAO_ {
}
