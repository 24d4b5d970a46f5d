/*
 * Turns the reply to the delete message into the chain's next move. It keeps the message and
 * chassis only to build its notices. A success notifies and calls next, so the create step runs. A
 * failure notifies and fails the trigger with the reply's error.
 */
package org.fenlario.baremetal.hardwareinfo;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.baremetal.hardwareinfo.DeleteBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.power.BaremetalChassisVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteHardwareInfoCallback extends CloudBusCallBack {

    final DeleteHardwareInfoFlow flow;
    private final DeleteBaremetalHardwareInfoMsg dMsg;
    private final BaremetalChassisVO chassis;
    private final FlowTrigger trigger;

    DeleteHardwareInfoCallback(DeleteHardwareInfoFlow flow, AsyncBackup backup, AsyncBackup[] chain, DeleteBaremetalHardwareInfoMsg msg, BaremetalChassisVO vo, FlowTrigger trigger) {
        super(backup, chain);
        this.flow = flow;
        this.dMsg = msg;
        this.chassis = vo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // For a report of type "cpu", the notice reads that the cpu hardwareInfo of the
            // chassis with that UUID was deleted.
            N.New().info_("successfully deleted %s hardwareInfo of chassis %s", dMsg.getType(), chassis.getUuid());
            trigger.next();
        } else {
            N.New().warn_("failed to deleted %s hardwareInfo of chassis %s", dMsg.getType(), chassis.getUuid());
            // The reply's error is passed on unchanged, so ReCreateErrorHandler receives the
            // failure from this step.
            trigger.fail(reply.getError());
        }
    }
}
