// Stand-in: static metamodel of the host's volume snapshot group record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot.group;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VolumeSnapshotGroupVO.class)
public class VolumeSnapshotGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, String> name;
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, String> description;
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, Integer> snapshotCount;
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotGroupVO, Timestamp> lastOpDate;
}
