/*
 * Handles the host's reply to a volume QoS message for the destination VM. run sets the thread
 * context, then passes a closure with this callback and the reply to the AsyncBackupAspect around
 * advice. That closure calls onVolumeSyncReply, which either fails the flow with the reply's error
 * or moves it on.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;

class SyncVolumeQosCallBack extends CloudBusCallBack {

    private final VmInstanceInventory destVm;

    private final FlowTrigger trigger;

    SyncVolumeQosCallBack(VmInstanceInventory destVm, FlowTrigger trigger) {
        // The trigger is given to CloudBusCallBack and also kept for onVolumeSyncReply, which ends
        // the step.
        super(trigger);
        this.destVm = destVm;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncVolumeQosCallBackAroundClosure(args));
    }

    // invoked through the AsyncBackupAspect around advice
    static final void onVolumeSyncReply(SyncVolumeQosCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // The warning names the root volume by UUID and gives the error's details; the flow
            // then fails with that error.
            MevocoVmInstanceBase.logger.warn(String.format("sync qos on volume[%s] qos failed, due to: %s",
                    callBack.destVm.getRootVolume().getUuid(), reply.getError().getDetails()));
            callBack.trigger.fail(reply.getError());

        } else {
            callBack.trigger.next();
        }
    }
}
