/*
 * Callback for a bus request sent inside a workflow step: when the reply arrives it advances the
 * flow trigger on success, or fails the trigger with the reply's error so the flow's error
 * handling takes over.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$5$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$5 this$1;
    private final FlowTrigger val$trigger;

    MevocoVmInstanceBase$5$1(MevocoVmInstanceBase$5 outer, AsyncBackup backup, AsyncBackup[] $backups, FlowTrigger trigger) {
        this.this$1 = outer;
        this.val$trigger = trigger;
        super(backup, $backups);
    }

    public void run(MessageReply reply) {
        // Only one of next or fail runs for each reply, so the trigger is moved once per callback.
        if (reply.isSuccess()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(reply.getError());
        }
    }
}
