// Stand-in for the host's factory of the backup storages of one type.
package org.fenlario.header.storage.backup;

public interface BackupStorageFactory {
    BackupStorageType getBackupStorageType();

    BackupStorageInventory createBackupStorage(BackupStorageVO vo, APIAddBackupStorageMsg msg);

    BackupStorage getBackupStorage(BackupStorageVO vo);

    BackupStorageInventory reload(String uuid);
}
