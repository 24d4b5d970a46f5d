package org.fenlario.storage.migration.primary;

/**
 * Copies the volumes of a running VM to their destination primary storages while it runs.
 */
public class PrimaryStorageLiveMigrateVmMsg extends PrimaryStorageMigrateVmMsg {
    public PrimaryStorageLiveMigrateVmMsg(PrimaryStorageMigrateVmMsg msg) {
        super(msg);
    }
}
