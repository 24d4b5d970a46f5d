/*
 * Sends the stored StartVmOnHypervisorReply for its StartVmOnHypervisorMsg when a workflow
 * finishes. handle runs a before advice, then an around advice given a ReplyStartVmDoneClosure,
 * whose run calls replyBody to put the reply on the host's bus.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;

class ReplyStartVmDoneHandler extends FlowDoneHandler {
    final private StartVmOnHypervisorMsg msg;
    final private StartVmOnHypervisorReply reply;
    final private ESXHost esxHost;

    ReplyStartVmDoneHandler(ESXHost esxHost, AsyncBackup rollback, AsyncBackup[] rollbacks, StartVmOnHypervisorMsg msg, StartVmOnHypervisorReply reply) {
        super(rollback, rollbacks);
        this.msg = msg;
        this.reply = reply;
        this.esxHost = esxHost;
        // Follows the field assignments so that advice on construction sees the handler complete.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup advice wrap the actual handler body
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ReplyStartVmDoneClosure(new Object[]{this, data}));
    }

    static final void replyBody(ReplyStartVmDoneHandler handler, Map data) {
        // The flow's data map is not copied into the reply; the reply goes out in whatever state
        // the shared reply object holds.
        handler.esxHost.bus.reply(handler.msg, handler.reply);
    }
}
