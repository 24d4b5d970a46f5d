/*
 * Reply handler for the ShutdownHostMsg sent by the power-off flow; it turns that reply into next
 * or fail on the flow trigger. Its run override sets the thread context and defers to the
 * AsyncBackupAspect around advice, which runs run_aroundBody0 through the closure. The management
 * node id and the shutdownOurself flag are carried in from the flow so that one error can be
 * tolerated.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.MessageReply;

class MevocoHostBase$26$4$1 extends CloudBusCallBack {
    final MevocoHostBase$26$4 outer;

    private final String powerOffMnId;

    private final boolean shutdownOurself;

    private final FlowTrigger trigger;

    MevocoHostBase$26$4$1(MevocoHostBase$26$4 outer, AsyncBackup backup, AsyncBackup[] backups, String powerOffMnId,
            boolean shutdownOurself, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.powerOffMnId = powerOffMnId;
        this.shutdownOurself = shutdownOurself;
        this.trigger = trigger;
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
                new MevocoHostBase$26$4$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(MevocoHostBase$26$4$1 callback, MessageReply reply) {
        // Tolerated case: a power-off management node id is set, this is not the node's own host,
        // and the reply's error is MANAGEMENT_NODE_UNAVAILABLE_ERROR. If powerOffMnId is null or
        // shutdownOurself is true, the same error falls through and fails the chain.
        if (callback.powerOffMnId != null && !callback.shutdownOurself && reply.getError() != null
                && reply.getError().isError(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR)) {
            // an unavailable management node is not treated as a failure here
            callback.trigger.next();
            return;
        }

        // Any other error fails the chain with the reply's error, which leads to the error
        // handler. Success advances the chain to the done handler.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            callback.trigger.next();
        }
    }
}
