/*
 * Splits the appliance VMs using the target-host query replies. A VM stays in apvmToMigrate only
 * if its query succeeded with at least one host; otherwise it moves to apvmToDelete. The flow
 * always advances, so a missing target never fails the chain.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.GetVmMigrationTargetHostReply;

class TryMigrateApplianceVmReplyCallBack extends CloudBusListCallBack {
    final TryMigrateApplianceVmFlow parent;
    private final List<ApplianceVmInventory> apvmToMigrate;
    private final List<ApplianceVmInventory> apvmToDelete;
    private final FlowTrigger trigger;

    TryMigrateApplianceVmReplyCallBack(TryMigrateApplianceVmFlow parent, AsyncBackup backup, AsyncBackup[] backups, List<ApplianceVmInventory> apvmToMigrate, List<ApplianceVmInventory> apvmToDelete, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.apvmToMigrate = apvmToMigrate;
        this.apvmToDelete = apvmToDelete;
        this.trigger = trigger;
    }

    @Override
    public void run(List<MessageReply> replies) {
        List<ApplianceVmInventory> apvmCannotMigrate = new ArrayList<>();
        for (MessageReply r : replies) {
            // Failed replies are checked first, so the cast applies only to successful ones. Each
            // reply is paired with the VM at the same index in apvmToMigrate.
            if (!r.isSuccess() || ((GetVmMigrationTargetHostReply) r).getHosts().isEmpty()) {
                ApplianceVmInventory apvm = apvmToMigrate.get(replies.indexOf(r));
                apvmCannotMigrate.add(apvm);
            }
        }

        // Removal waits until after the loop because the loop looks up VMs by reply index in
        // apvmToMigrate, and removing entries during it would shift later indices.
        apvmToMigrate.removeAll(apvmCannotMigrate);
        apvmToDelete.addAll(apvmCannotMigrate);
        trigger.next();
    }
}
