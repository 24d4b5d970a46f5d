/*
 * Handles the reply to the host-file clone request that the enclosing flow's run step sends. A
 * failed reply fails the flow trigger with the reply's error, and a successful reply advances the
 * trigger with next(). The public run entry restores thread context, then gives a closure to the
 * async backup advice, and that closure calls the static body.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$13$12$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$12 flow;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$13$12$1(MevocoVmInstanceBase$13$12 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // Registers the callback with the thread-context aspect only after the fields are set, so
        // that run can restore that context later.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$12$1$AjcClosure1(args));
    }

    /**
     * Each reply calls exactly one of fail or next; the return after fail stops next from also
     * running.
     */
    static final void run_aroundBody0(MevocoVmInstanceBase$13$12$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        callback.trigger.next();
    }
}
