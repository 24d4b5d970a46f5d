/*
 * Stops the job's target VM by sending a stop message over the cloud bus to the VM service. It
 * then passes the reply's outcome, success or error, to the caller's completion.
 */
package org.fenlario.scheduler;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceConstant;

/**
 * The job that stops its target VM.
 */
public class StopVmSchedulerJob extends SchedulerJob {
    @Override
    public void run(Completion completion) {
        StopVmInstanceMsg msg = new StopVmInstanceMsg();
        msg.setVmInstanceUuid(targetResourceUuid);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Addresses the message to the VM service, keyed by the target VM's uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, targetResourceUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply passes its own error code through unchanged, so the caller sees
                // why the stop failed.
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }
}
