/*
 * Handles the agent's reply to a request to turn huge pages on and answers the waiting
 * ChangeHugePageStateMsg. The constructor keeps the manager and the message. run then enters the
 * thread-context and async-backup advice, which reaches run_aroundBody0 through
 * MevocoHostManagerImpl$37$AjcClosure1. There the agent's body is read as an
 * EnableHugePageResponse, and a failure reported by the agent is written onto the same reply
 * object before it goes back.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.ChangeHugePageStateMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$37 extends CloudBusCallBack {
    final MevocoHostManagerImpl this$0;
    private final ChangeHugePageStateMsg val$msg;

    MevocoHostManagerImpl$37(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, ChangeHugePageStateMsg changeHugePageStateMsg) {
        this.this$0 = impl;
        this.val$msg = changeHugePageStateMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply rl) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$37$AjcClosure1(new Object[]{this, rl}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$37 ajc$this, MessageReply rl) {
        // Success here only means the HTTP call to the host agent returned, so the agent's own
        // success flag is checked separately below.
        if (rl.isSuccess()) {
            KVMHostAsyncHttpCallReply reply = (KVMHostAsyncHttpCallReply) rl.castReply();
            MevocoKVMAgentCommands.EnableHugePageResponse rsp = (MevocoKVMAgentCommands.EnableHugePageResponse) reply.toResponse(MevocoKVMAgentCommands.EnableHugePageResponse.class);
            if (!rsp.isSuccess()) {
                // Puts the agent's error text on the reply that is forwarded below, so the
                // requester gets the agent-side failure instead of a plain success.
                rl.setError(Platform.operr("%s", rsp.getError()));
            } else {
                MevocoHostManagerImpl.logger.info(String.format("Host:%s has changed huge page state to %s", new Object[]{ajc$this.val$msg.getHostUuid(), ajc$this.val$msg.getValue()}));
            }
        } else {
            rl.setError(rl.getError());
        }
        // Reached on every branch, so the message gets one reply for each time this callback runs,
        // whether it succeeded or failed.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, rl);
    }
}
