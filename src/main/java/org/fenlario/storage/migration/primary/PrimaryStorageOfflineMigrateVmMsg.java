package org.fenlario.storage.migration.primary;

/**
 * Copies the volumes of a stopped VM to their destination primary storages.
 */
public class PrimaryStorageOfflineMigrateVmMsg extends PrimaryStorageMigrateVmMsg {
    public PrimaryStorageOfflineMigrateVmMsg(PrimaryStorageMigrateVmMsg msg) {
        super(msg);
    }
}
