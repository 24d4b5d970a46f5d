package org.fenlario.storage.migration;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

/**
 * Called once the volumes of a VM have moved to their destination primary storages.
 */
public interface StorageMigrationExtensionPoint {
    void afterStorageMigration(PrimaryStorageMigrateVmMsg msg, VmInstanceVO vm);
}
