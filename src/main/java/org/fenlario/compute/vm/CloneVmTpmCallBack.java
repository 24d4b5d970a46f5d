/*
 * Turns the reply to a TPM clone request into the next move of a workflow: an error fails the
 * stored trigger, and success advances it. run sets the thread context, then handleTpmCloneReply
 * runs inside async-backup around advice through its closure. The trigger is the one the flow step
 * received, so the workflow waits until this callback fires.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CloneVmTpmCallBack extends CloudBusCallBack {
    CloneVmTpmCallBack(CloneVmTpmFlow flow, AsyncBackup backups, AsyncBackup[] elseBackups,FlowTrigger trigger) {
        super(backups, elseBackups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final CloneVmTpmFlow flow;
    private final FlowTrigger trigger;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The callback goes in slot 0 and the reply in slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CloneVmTpmCallBackClosure1(args));
    }

    static final void handleTpmCloneReply(CloneVmTpmCallBack callBack, MessageReply reply) {
        // The early return stops a failed flow from also being advanced by trigger.next.
        if (!reply.isSuccess()) {
            callBack.trigger.fail(reply.getError());
            return;
        }

        callBack.trigger.next();
    }
}
