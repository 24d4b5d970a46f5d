/*
 * Reply handler for the ChangeHostStateMsg sent by changeHostState. It is shared by the disable
 * flow and the pre-maintain flow, and it maps each reply onto the trigger that flow was given. As
 * with the other callbacks, the work runs through thread-context setup and the AsyncBackupAspect
 * around advice.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class MevocoHostBase$26$7 extends CloudBusCallBack {
    final MevocoHostBase$26 outer;

    private final FlowTrigger trigger;

    MevocoHostBase$26$7(MevocoHostBase$26 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostBase$26$7$AjcClosure1(os));
    }

    /**
     * Success moves the chain to its next flow. Any error fails the chain with the reply's error,
     * so a host that refuses the state change is never shut down.
     */
    static final void run_aroundBody0(MevocoHostBase$26$7 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            callback.trigger.next();
        }
    }
}
