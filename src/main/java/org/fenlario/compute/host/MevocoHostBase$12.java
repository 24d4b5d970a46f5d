/*
 * Handles the agent's answer to a host password change. After the thread-context and async-backup
 * hooks, run_aroundBody0 marks the reply failed with either the bus error or a wrapped agent
 * error. Otherwise it leaves the reply as it was built, with no data added. Either way it answers
 * the original message.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.ChangeHostPasswordMsg;
import org.fenlario.header.host.ChangeHostPasswordReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$12 extends CloudBusCallBack {

    final MevocoHostBase host;
    private final ChangeHostPasswordReply reply;
    private final ChangeHostPasswordMsg msg;

    MevocoHostBase$12(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, ChangeHostPasswordReply reply, ChangeHostPasswordMsg msg) {
        super(backup, backups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply rpy) {
        // the callback body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rpy;
        // The closure captures this callback and the agent reply so the around hook can call
        // run_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostBase$12$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$12 self, MessageReply rpy) {
        if (!rpy.isSuccess()) {
            // Both failure paths clear the success flag explicitly as well as setting the error.
            self.reply.setSuccess(false);
            self.reply.setError(rpy.getError());
        } else {
            KVMHostAsyncHttpCallReply r = rpy.castReply();
            // Only the generic agent response is parsed; on success nothing from it is copied into
            // the reply.
            KVMAgentCommands.AgentResponse rsp = r.toResponse(KVMAgentCommands.AgentResponse.class);
            if (!rsp.isSuccess()) {
                self.reply.setSuccess(false);
                self.reply.setError(Platform.operr("operation error, because %s", rsp.getError()));
            }
        }

        self.host.bus.reply(self.msg, self.reply);
    }
}
