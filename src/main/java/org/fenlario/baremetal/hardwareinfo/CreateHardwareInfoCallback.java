/*
 * Turns the reply to the create message into the chain's next move. A successful reply notifies
 * and calls next, which ends the chain in the done handler. A failed reply notifies and fails the
 * trigger with the reply's error.
 */
package org.fenlario.baremetal.hardwareinfo;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CreateHardwareInfoCallback extends CloudBusCallBack {

    final CreateHardwareInfoFlow flow;
    private final FlowTrigger trigger;

    CreateHardwareInfoCallback(CreateHardwareInfoFlow flow, AsyncBackup backup, AsyncBackup[] chain, FlowTrigger trigger) {
        super(backup, chain);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // The trigger must be resolved exactly once per reply, because the chain waits on it
        // before finishing.
        if (reply.isSuccess()) {
            N.New().info_("successfully created HardwareInfo using the sended hardware info");
            trigger.next();
        } else {
            N.New().warn_("failed to create HardwareInfo using the sended hardware info");
            trigger.fail(reply.getError());
        }
    }
}
