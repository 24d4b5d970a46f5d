// Stand-in: static metamodel of the host's volume snapshot record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeSnapshotVO.class)
public class VolumeSnapshotVO_ extends VolumeSnapshotAO_ {
    public static volatile SingularAttribute<VolumeSnapshotVO, String> name;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> description;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> type;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> treeUuid;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> parentUuid;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> primaryStorageInstallPath;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> volumeType;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> format;
    public static volatile SingularAttribute<VolumeSnapshotVO, Boolean> latest;
    public static volatile SingularAttribute<VolumeSnapshotVO, Long> size;
    public static volatile SingularAttribute<VolumeSnapshotVO, String> state;
    public static volatile SingularAttribute<VolumeSnapshotVO, VolumeSnapshotStatus> status;
    public static volatile SingularAttribute<VolumeSnapshotVO, Integer> distance;
    public static volatile SingularAttribute<VolumeSnapshotVO, Boolean> fullSnapshot;
    public static volatile SingularAttribute<VolumeSnapshotVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotVO, Timestamp> lastOpDate;
}
