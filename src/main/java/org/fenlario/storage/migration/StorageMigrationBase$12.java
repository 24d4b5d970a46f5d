/*
 * Flow step without rollback that calls afterStorageMigration on every registered
 * StorageMigrationExtensionPoint and then advances the chain.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.utils.CollectionUtils;

class StorageMigrationBase$12 extends NoRollbackFlow {
    String __name__ = "after-storage-migration-extension-points";

    final StorageMigrationBase base;

    private final PrimaryStorageMigrateVmMsg msg;
    private final VmInstanceVO vmInstanceVO;

    StorageMigrationBase$12(
            StorageMigrationBase arg0,
            PrimaryStorageMigrateVmMsg msg, VmInstanceVO vmInstanceVO) {
        this.base = arg0;
        this.msg = msg;
        this.vmInstanceVO = vmInstanceVO;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CollectionUtils.safeForEach(base.pluginRgty.getExtensionList(StorageMigrationExtensionPoint.class),
                new StorageMigrationBase$12$1(this, msg, vmInstanceVO));
        // The trigger is advanced only after every extension has been called, and unconditionally.
        trigger.next();
    }
}
