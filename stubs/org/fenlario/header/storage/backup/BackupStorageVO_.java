// Stand-in for the host's metamodel of BackupStorageVO.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(BackupStorageVO.class)
public class BackupStorageVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<BackupStorageVO, String> name;
    public static volatile SingularAttribute<BackupStorageVO, String> description;
    public static volatile SingularAttribute<BackupStorageVO, String> url;
    public static volatile SingularAttribute<BackupStorageVO, String> type;
    public static volatile SingularAttribute<BackupStorageVO, BackupStorageState> state;
    public static volatile SingularAttribute<BackupStorageVO, BackupStorageStatus> status;
    public static volatile SingularAttribute<BackupStorageVO, Long> totalCapacity;
    public static volatile SingularAttribute<BackupStorageVO, Long> availableCapacity;
    public static volatile SingularAttribute<BackupStorageVO, Timestamp> createDate;
    public static volatile SingularAttribute<BackupStorageVO, Timestamp> lastOpDate;
}
