// Stand-in for the host's metamodel of BackupStorageZoneRefVO.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BackupStorageZoneRefVO.class)
public class BackupStorageZoneRefVO_ {
    public static volatile SingularAttribute<BackupStorageZoneRefVO, Long> id;
    public static volatile SingularAttribute<BackupStorageZoneRefVO, String> backupStorageUuid;
    public static volatile SingularAttribute<BackupStorageZoneRefVO, String> zoneUuid;
    public static volatile SingularAttribute<BackupStorageZoneRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<BackupStorageZoneRefVO, Timestamp> lastOpDate;
}
