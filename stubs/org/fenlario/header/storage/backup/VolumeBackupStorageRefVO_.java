// Stand-in for the host's metamodel of VolumeBackupStorageRefVO.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeBackupStorageRefVO.class)
public class VolumeBackupStorageRefVO_ {
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, Long> id;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> volumeBackupUuid;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> backupStorageUuid;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> installPath;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, VolumeBackupStatus> status;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, Timestamp> lastOpDate;
}
