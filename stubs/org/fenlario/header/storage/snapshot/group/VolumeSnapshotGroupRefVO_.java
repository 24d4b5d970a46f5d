// Stand-in: static metamodel of the host's volume snapshot group member record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot.group;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeSnapshotGroupRefVO.class)
public class VolumeSnapshotGroupRefVO_ {
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeSnapshotUuid;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeSnapshotGroupUuid;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, Boolean> snapshotDeleted;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, Integer> deviceId;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeName;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeType;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeSnapshotInstallPath;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, String> volumeSnapshotName;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, Timestamp> volumeLastAttachDate;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotGroupRefVO, Timestamp> lastOpDate;
}
