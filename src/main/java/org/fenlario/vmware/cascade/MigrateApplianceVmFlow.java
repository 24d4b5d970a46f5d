/*
 * Asks for migration of every appliance VM still in apvmToMigrate, passing the hosts to avoid. It
 * runs after TryMigrateApplianceVmFlow has removed VMs that have no target host.
 * MigrateApplianceVmReplyCallBack then adds VMs whose migration failed to apvmToDelete.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.Map;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.MigrateVmMsg;
import org.fenlario.utils.CollectionUtils;

class MigrateApplianceVmFlow extends NoRollbackFlow {
    String __name__ = "migrate-appliancevm";

    final MigrateApplianceVmsShareFlow parent;
    private final List<String> avoidHostUuids;
    private final List<ApplianceVmInventory> apvmToMigrate;
    private final List<ApplianceVmInventory> apvmToDelete;

    MigrateApplianceVmFlow(MigrateApplianceVmsShareFlow parent, List<String> avoidHostUuids, List<ApplianceVmInventory> apvmToMigrate, List<ApplianceVmInventory> apvmToDelete) {
        this.parent = parent;
        this.avoidHostUuids = avoidHostUuids;
        this.apvmToMigrate = apvmToMigrate;
        this.apvmToDelete = apvmToDelete;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The list is empty when the try step found no target host for any VM, so the chain moves
        // straight on.
        if (apvmToMigrate.isEmpty()) {
            trigger.next();
            return;
        }

        List<MigrateVmMsg> mmsgs = CollectionUtils.transformAndRemoveNull(apvmToMigrate, arg -> {
            MigrateVmMsg mmsg = new MigrateVmMsg();
            mmsg.setVmInstanceUuid(arg.getUuid());
            // avoidHostUuids is null when the cascade root is not a cluster; unlike the try step,
            // it is set here without a null check.
            mmsg.setAvoidHostUuids(avoidHostUuids);

            parent.extension.bus.makeTargetServiceIdByResourceUuid(mmsg, "vmInstance", arg.getUuid());
            return mmsg;
        });
        // The flow trigger is passed both as the callback's backup and as the trigger it advances.
        parent.extension.bus.send(mmsgs, 2, new MigrateApplianceVmReplyCallBack(this, trigger, new AsyncBackup[0], apvmToMigrate, apvmToDelete, trigger));
    }
}
