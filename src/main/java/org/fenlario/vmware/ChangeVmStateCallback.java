/*
 * Handles the reply to the request that marks a cloned VM as running and turns it into a workflow
 * decision. run restores the thread context and lets the async-backup aspect wrap run_aroundBody0
 * through a closure. A failed reply fails the trigger with its error. A successful reply only
 * advances the trigger, because nothing is read from it.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ChangeVmStateCallback extends CloudBusCallBack {
    final ChangeVmStateFlow flow;
    private final FlowTrigger trigger;

    ChangeVmStateCallback(ChangeVmStateFlow flow, AsyncBackup tokens, AsyncBackup[] none, FlowTrigger trigger) {
        super(tokens, none);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body guarded by the async backups
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ChangeVmStateCallbackAjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(ChangeVmStateCallback callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            // Returning after fail means the trigger is never both failed and advanced for one
            // reply.
            return;
        }

        callback.trigger.next();
    }
}
