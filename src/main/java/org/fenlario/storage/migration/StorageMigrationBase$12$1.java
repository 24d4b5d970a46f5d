/*
 * Action for a safe for-each over StorageMigrationExtensionPoint instances that calls
 * afterStorageMigration with the migrate message and VM record captured for
 * StorageMigrationBase$12.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.utils.function.ForEachFunction;

class StorageMigrationBase$12$1 implements ForEachFunction<StorageMigrationExtensionPoint> {
    final StorageMigrationBase$12 outer;

    private final PrimaryStorageMigrateVmMsg msg;
    private final VmInstanceVO vmInstanceVO;
    StorageMigrationBase$12$1(
            StorageMigrationBase$12 outer,
            PrimaryStorageMigrateVmMsg msg, VmInstanceVO vmInstanceVO) {
        this.outer = outer;
        this.msg = msg;
        this.vmInstanceVO = vmInstanceVO;
    }

    @Override
    public void run(StorageMigrationExtensionPoint arg) {
        // Each extension receives the same message and VM objects; nothing is copied here.
        arg.afterStorageMigration(msg, vmInstanceVO);
    }
}
