// Stand-in: static metamodel of the host's volume record, filled by the JPA provider.
package org.fenlario.header.volume;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeVO.class)
public class VolumeVO_ extends VolumeAO_ {
}
