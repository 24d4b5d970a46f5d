/*
 * Handles the agent's reply to an OVS PMD CPU-pinning update and answers the waiting
 * UpdateHostOvsPmdPinningMsg. The constructor keeps the manager and the message. run enters the
 * thread-context and async-backup advice, which reaches run_aroundBody0 through
 * MevocoHostManagerImpl$39$AjcClosure1. A failed bus reply is passed straight back. Otherwise the
 * body is read as an UpdateOvsCpuPinningResponse, and an agent-side failure replaces the error on
 * the same reply before it is sent.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.UpdateHostOvsPmdPinningMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$39 extends CloudBusCallBack {
    final MevocoHostManagerImpl this$0;
    private final UpdateHostOvsPmdPinningMsg val$msg;

    MevocoHostManagerImpl$39(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, UpdateHostOvsPmdPinningMsg updateHostOvsPmdPinningMsg) {
        this.this$0 = impl;
        this.val$msg = updateHostOvsPmdPinningMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply rl) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$39$AjcClosure1(new Object[]{this, rl}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$39 ajc$this, MessageReply rl) {
        // A failed HTTP call is forwarded unchanged. The early return keeps the response parsing
        // below from running on a reply that has no agent body.
        if (!rl.isSuccess()) {
            ajc$this.this$0.bus.reply(ajc$this.val$msg, rl);
            return;
        }
        KVMHostAsyncHttpCallReply rly = (KVMHostAsyncHttpCallReply) rl.castReply();
        MevocoKVMAgentCommands.UpdateOvsCpuPinningResponse rsp = (MevocoKVMAgentCommands.UpdateOvsCpuPinningResponse) rly.toResponse(MevocoKVMAgentCommands.UpdateOvsCpuPinningResponse.class);
        if (!rsp.isSuccess()) {
            // Turns the agent's reported failure into an operation error on rl. The bus call
            // itself succeeded, so rl would otherwise read as success.
            rl.setError(Platform.operr("%s", rsp.getError()));
        } else {
            MevocoHostManagerImpl.logger.debug(String.format("successfully update ovsCpuPinning on host[uuid:%s]", new Object[]{ajc$this.val$msg.getHostUuid()}));
        }
        // Sends the reply on both the agent-failure and the success branch, so each message that
        // gets past the early return is answered once.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, rl);
    }
}
