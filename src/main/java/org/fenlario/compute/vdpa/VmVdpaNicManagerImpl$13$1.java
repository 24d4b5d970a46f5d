/*
 * Handles the reply to the ovsdpdk preconfigure request sent by the flow step
 * VmVdpaNicManagerImpl$13. It logs whether the host accepted the request, then always advances the
 * flow trigger, so a failed preconfigure never halts the flow. run() first applies the
 * SetThreadContext advice, then routes the body through the AsyncBackup around advice, which
 * reaches run_aroundBody0 through VmVdpaNicManagerImpl$13$1$AjcClosure1.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class VmVdpaNicManagerImpl$13$1 extends CloudBusCallBack {
    VmVdpaNicManagerImpl$13$1(VmVdpaNicManagerImpl$13 outer, AsyncBackup one, AsyncBackup[] others, String hostUuid, FlowTrigger trigger) {
        super(one, others);
        this.outer = outer;
        this.hostUuid = hostUuid;
        this.trigger = trigger;
        // The HasThreadContext after advice runs only once all fields are assigned, so it sees a
        // fully built callback; it is paired with the SetThreadContext before advice at the top of
        // run().
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final VmVdpaNicManagerImpl$13 outer;
    private final String hostUuid;
    private final FlowTrigger trigger;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The callback and the reply are packed as the closure's state, so the advice can hand
        // both on to the body.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VmVdpaNicManagerImpl$13$1$AjcClosure1(os));
    }

    // body of run(), invoked through the AsyncBackup advice closure
    static final void run_aroundBody0(VmVdpaNicManagerImpl$13$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            VmVdpaNicManagerImpl.logger.debug(String.format("failed to preconfigure ovsdpdk in host[uuid:%s]: %s", callback.hostUuid, reply.getError()));
        } else {
            VmVdpaNicManagerImpl.logger.debug(String.format("preconfigure ovsdpdk in host[uuid:%s] successfully", callback.hostUuid));
        }
        // Reached on both branches, so the next flow step runs whether or not the host applied the
        // preconfigure.
        callback.trigger.next();
    }
}
