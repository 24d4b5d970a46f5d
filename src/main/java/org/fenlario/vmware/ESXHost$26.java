/*
 * Error handler that answers an UpdateVmOnHypervisorMsg when the flow fails. It sets the flow's
 * error code on the prepared reply and sends it over the bus. The constructor registers with the
 * thread-context aspect. handle applies the thread-context before-advice, then runs the body
 * inside the async-backup around-advice through ESXHost$26$AjcClosure1, which calls
 * handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.UpdateVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmOnHypervisorReply;

class ESXHost$26 extends FlowErrorHandler {
    final ESXHost esxHost;
    private final UpdateVmOnHypervisorReply reply;
    private final UpdateVmOnHypervisorMsg msg;

    ESXHost$26(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, UpdateVmOnHypervisorReply reply, UpdateVmOnHypervisorMsg msg) {
        super(backup, backups);
        this.esxHost = host;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // run the body through the thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The order must match the closure's reads: handler at 0, error code at 1, data map at 2.
        Object[] state = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new ESXHost$26$AjcClosure1(state));
    }

    static final void handle_aroundBody0(ESXHost$26 handler, ErrorCode errCode, Map data) {
        // The error is set before the reply is sent so the sender sees the failure.
        handler.reply.setError(errCode);
        handler.esxHost.bus.reply(handler.msg, handler.reply);
    }
}
