/*
 * Bus callback that turns the result of a host HTTP call into the answer for a
 * SetHostPhysicalNicMonitorMsg. The incoming reply is only inspected; a separate reply, greply,
 * collects any error and is what gets sent. run restores the thread context and executes the body
 * under the async-backup advice.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetHostPhysicalNicMonitorMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$5 extends CloudBusCallBack {
    final MevocoHostBase host;
    /**
     * Outgoing reply for msg; it stays free of errors unless the bus call or the agent failed.
     */
    private final MessageReply greply;
    private final SetHostPhysicalNicMonitorMsg msg;

    MevocoHostBase$5(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] destBackups, MessageReply greply, SetHostPhysicalNicMonitorMsg msg) {
        super(backup, destBackups);
        this.host = host;
        this.greply = greply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$5$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$5 self, MessageReply reply) {
        // Bus-level failure: the error is copied as is, and the agent response is never decoded.
        if (!reply.isSuccess()) {
            self.greply.setError(reply.getError());
        } else {
            // On success the reply is an HTTP call reply whose body is decoded into the agent's
            // NIC-monitor response.
            KVMHostAsyncHttpCallReply r = reply.castReply();
            MevocoKVMAgentCommands.SetHostPhysicalNicMonitorRsp rsp = r.toResponse(MevocoKVMAgentCommands.SetHostPhysicalNicMonitorRsp.class);
            if (!rsp.isSuccess()) {
                self.greply.setError(Platform.operr("operation error, because %s", rsp.getError()));
            }
        }
        // Sent on every path, carrying greply rather than the bus reply received.
        self.host.bus.reply(self.msg, self.greply);
    }
}
