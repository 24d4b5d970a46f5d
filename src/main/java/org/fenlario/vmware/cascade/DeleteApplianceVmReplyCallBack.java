/*
 * Collects the replies to the batched appliance VM deletions and either advances or fails the
 * enclosing flow. Under the force-delete action code every reply is accepted. Otherwise the first
 * failed reply fails the flow with its error, and later replies are not checked.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteApplianceVmReplyCallBack extends CloudBusListCallBack {
    final DeleteApplianceVmFlow parent;
    private final CascadeAction action;
    private final FlowTrigger trigger;

    DeleteApplianceVmReplyCallBack(DeleteApplianceVmFlow parent, AsyncBackup backup, AsyncBackup[] backups, CascadeAction action, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.action = action;
        this.trigger = trigger;
    }

    @Override
    public void run(List<MessageReply> replies) {
        if (!action.isActionCode("deletion.forceDelete")) {
            for (MessageReply r : replies) {
                if (!r.isSuccess()) {
                    trigger.fail(r.getError());
                    return;
                }
            }
        }
        // Reached when every reply succeeded, when force delete is set, or when the reply list is
        // empty.
        trigger.next();
    }
}
