/*
 * Handles replies to the batched migrate messages by adding each appliance VM whose migration
 * failed to the delete list, then always advancing the flow. The migration step therefore never
 * fails the chain.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MigrateApplianceVmReplyCallBack extends CloudBusListCallBack {
    final MigrateApplianceVmFlow parent;
    private final List<ApplianceVmInventory> apvmToMigrate;
    private final List<ApplianceVmInventory> apvmToDelete;
    private final FlowTrigger trigger;

    MigrateApplianceVmReplyCallBack(MigrateApplianceVmFlow parent, AsyncBackup backup, AsyncBackup[] backups, List<ApplianceVmInventory> apvmToMigrate, List<ApplianceVmInventory> apvmToDelete, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.apvmToMigrate = apvmToMigrate;
        this.apvmToDelete = apvmToDelete;
        this.trigger = trigger;
    }

    @Override
    public void run(List<MessageReply> replies) {
        for (MessageReply r : replies) {
            if (!r.isSuccess()) {
                // Replies are paired with VMs by position, so a failed second reply adds the
                // second VM in apvmToMigrate. That VM also stays in apvmToMigrate, but the later
                // delete flow reads only apvmToDelete.
                ApplianceVmInventory apvm = apvmToMigrate.get(replies.indexOf(r));
                apvmToDelete.add(apvm);
            }
        }

        trigger.next();
    }
}
