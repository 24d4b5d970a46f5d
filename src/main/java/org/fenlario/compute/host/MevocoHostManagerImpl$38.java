/*
 * Handles the agent's reply to a request to turn huge pages off and answers the waiting
 * ChangeHugePageStateMsg. The constructor captures the manager and the message. run wraps the work
 * in the thread-context and async-backup advice, which calls run_aroundBody0 through
 * MevocoHostManagerImpl$38$AjcClosure1. The body is read as a DisableHugePageResponse; the log
 * line and the reply path are the same as in the enable callback.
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

class MevocoHostManagerImpl$38 extends CloudBusCallBack {
    final MevocoHostManagerImpl this$0;
    private final ChangeHugePageStateMsg val$msg;

    MevocoHostManagerImpl$38(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, ChangeHugePageStateMsg changeHugePageStateMsg) {
        this.this$0 = impl;
        this.val$msg = changeHugePageStateMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply rl) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$38$AjcClosure1(new Object[]{this, rl}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$38 ajc$this, MessageReply rl) {
        // A successful bus reply only means the HTTP call came back, so the
        // DisableHugePageResponse is still checked for an agent-side failure.
        if (rl.isSuccess()) {
            KVMHostAsyncHttpCallReply reply = (KVMHostAsyncHttpCallReply) rl.castReply();
            MevocoKVMAgentCommands.DisableHugePageResponse rsp = (MevocoKVMAgentCommands.DisableHugePageResponse) reply.toResponse(MevocoKVMAgentCommands.DisableHugePageResponse.class);
            if (!rsp.isSuccess()) {
                // The agent's failure is stored on rl itself, and rl is the object replied with
                // below, so the requester sees that error.
                rl.setError(Platform.operr("%s", rsp.getError()));
            } else {
                MevocoHostManagerImpl.logger.info(String.format("Host:%s has changed huge page state to %s", new Object[]{ajc$this.val$msg.getHostUuid(), ajc$this.val$msg.getValue()}));
            }
        } else {
            rl.setError(rl.getError());
        }
        // Both branches end here, so the ChangeHugePageStateMsg is always answered with rl,
        // changed or not.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, rl);
    }
}
