/*
 * Reports a workflow error to the sender of a StartVmOnHypervisorMsg. handle runs a before advice
 * and then an around advice given a ReplyStartVmErrorClosure. Its run calls replyErrorBody, which
 * records the error code on the stored reply and sends it on the host's bus.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;

class ReplyStartVmErrorHandler extends FlowErrorHandler {
    final private StartVmOnHypervisorReply reply;
    final private StartVmOnHypervisorMsg msg;
    final private ESXHost esxHost;

    /**
     * Unlike the done handler and the start-VM completion, this constructor takes reply before
     * msg; the differing types keep a swapped call from compiling.
     */
    ReplyStartVmErrorHandler(ESXHost esxHost, AsyncBackup rollback, AsyncBackup[] rollbacks, StartVmOnHypervisorReply reply, StartVmOnHypervisorMsg msg) {
        super(rollback, rollbacks);
        this.reply = reply;
        this.msg = msg;
        this.esxHost = esxHost;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup advice wrap the actual handler body
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ReplyStartVmErrorClosure(new Object[]{this, errCode, data}));
    }

    static final void replyErrorBody(ReplyStartVmErrorHandler handler, ErrorCode errCode, Map data) {
        // Must precede bus.reply, or the reply would leave without the error.
        handler.reply.setError(errCode);
        handler.esxHost.bus.reply(handler.msg, handler.reply);
    }
}
