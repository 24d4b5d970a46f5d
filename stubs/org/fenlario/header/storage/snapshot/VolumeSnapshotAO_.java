// Stand-in: static metamodel of the host's volume snapshot columns, filled by the JPA provider.
package org.fenlario.header.storage.snapshot;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VolumeSnapshotAO.class)
public class VolumeSnapshotAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotAO, String> volumeUuid;
}
