/*
 * Reply callback for the TPM clone request that only maps the reply onto the flow: success moves
 * to the next step, and failure fails the flow with the reply's error.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$2$17$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$2$17 owner;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$2$17$1(final MevocoVmInstanceBase$2$17 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            trigger.next();
        }
    }
}
