/*
 * Checks, before any migration is attempted, whether each running appliance VM has a host it could
 * move to, by sending one target-host query per VM. The avoid list is applied when one exists.
 * TryMigrateApplianceVmReplyCallBack then moves VMs with no target from apvmToMigrate to
 * apvmToDelete.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.Map;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.GetVmMigrationTargetHostMsg;
import org.fenlario.utils.CollectionUtils;

class TryMigrateApplianceVmFlow extends NoRollbackFlow {
    String __name__ = "try-migrate-appliancevm";

    final MigrateApplianceVmsShareFlow parent;
    private final List<String> avoidHostUuids;
    private final List<ApplianceVmInventory> apvmToMigrate;
    private final List<ApplianceVmInventory> apvmToDelete;

    TryMigrateApplianceVmFlow(MigrateApplianceVmsShareFlow parent, List<String> avoidHostUuids, List<ApplianceVmInventory> apvmToMigrate, List<ApplianceVmInventory> apvmToDelete) {
        this.parent = parent;
        this.avoidHostUuids = avoidHostUuids;
        this.apvmToMigrate = apvmToMigrate;
        this.apvmToDelete = apvmToDelete;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // There is no empty check here because the share flow adds this step only when
        // apvmToMigrate is non-empty.
        List<GetVmMigrationTargetHostMsg> gmsgs = CollectionUtils.transformAndRemoveNull(apvmToMigrate, arg -> {
            GetVmMigrationTargetHostMsg gmsg = new GetVmMigrationTargetHostMsg();
            gmsg.setVmInstanceUuid(arg.getUuid());
            // A null avoid list leaves the message's own value in place instead of setting null.
            if (avoidHostUuids != null) {
                gmsg.setAvoidHostUuids(avoidHostUuids);
            }

            parent.extension.bus.makeTargetServiceIdByResourceUuid(gmsg, "vmInstance", arg.getUuid());
            return gmsg;
        });
        parent.extension.bus.send(gmsgs, 1, new TryMigrateApplianceVmReplyCallBack(this, trigger, new AsyncBackup[0], apvmToMigrate, apvmToDelete, trigger));
    }
}
