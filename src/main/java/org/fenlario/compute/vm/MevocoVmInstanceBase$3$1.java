/*
 * Completes the refresh-qga-task-in-host flow step once the host answers the clock-sync update.
 * The constructor keeps the enclosing flow and its trigger. run sets the thread context and lets
 * the async backup aspect run run_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$3$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$3 outer;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$3$1(MevocoVmInstanceBase$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$3$1 self, MessageReply reply) {
        // One of next or fail is called, so the flow either moves to its next step or stops with
        // the host's error.
        if (reply.isSuccess()) {
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
}
