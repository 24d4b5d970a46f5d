/*
 * Handles the bus reply to a sync-vDPA HTTP call sent to a host agent, logs the outcome, and then
 * calls done() on the WhileCompletion it was built with. run() applies the SetThreadContext advice
 * and routes the body through the AsyncBackup around advice, which reaches run_aroundBody0 through
 * VmVdpaNicManagerImpl$15$AjcClosure1. The body tells two failures apart: the bus reply itself
 * failing, and the reply arriving while the agent's SyncVdpaRsp reports an error.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.utils.gson.JSONObjectUtil;

class VmVdpaNicManagerImpl$15 extends CloudBusCallBack {

    VmVdpaNicManagerImpl$15(VmVdpaNicManagerImpl manager, AsyncBackup one, AsyncBackup[] others, KVMHostAsyncHttpCallMsg msg, WhileCompletion completion) {
        super(one, others);
        this.manager = manager;
        this.msg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final VmVdpaNicManagerImpl manager;
    /**
     * The sent message is kept so the body can decode its command and read the host uuid for the
     * log lines.
     */
    private final KVMHostAsyncHttpCallMsg msg;
    private final WhileCompletion completion;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VmVdpaNicManagerImpl$15$AjcClosure1(os));
    }

    // body of run(), invoked through the AsyncBackup advice closure
    static final void run_aroundBody0(VmVdpaNicManagerImpl$15 callback, MessageReply reply) {
        // The command is rebuilt from the message's stored command through JSON only so its bridge
        // info can be logged. It is decoded before the success check so every branch can use it.
        MevocoKVMAgentCommands.SyncVdpaCmd cmd = JSONObjectUtil.toObject(callback.msg.getCommand(), MevocoKVMAgentCommands.SyncVdpaCmd.class);
        if (!reply.isSuccess()) {
            VmVdpaNicManagerImpl.logger.error(String.format("failed to sync vdpa in host[uuid:%s, vdpa info:%s]: %s", callback.msg.getHostUuid(), cmd.getOvsBridgeInfo(), reply.getError()));
        } else {
            // A successful bus reply only means the HTTP call came back. The agent's own result is
            // in the response body, which is checked next.
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            MevocoKVMAgentCommands.SyncVdpaRsp rsp = rly.toResponse(MevocoKVMAgentCommands.SyncVdpaRsp.class);
            if (!rsp.isSuccess()) {
                VmVdpaNicManagerImpl.logger.error(String.format("failed to sync vdpa in host[uuid:%s, vdpa info:%s]: %s", callback.msg.getHostUuid(), cmd.getOvsBridgeInfo(), rsp.getError()));
            } else {
                VmVdpaNicManagerImpl.logger.debug(String.format("successfully sync vdpa in host[uuid:%s, nic:%s]", callback.msg.getHostUuid(), cmd.getOvsBridgeInfo()));
            }
        }
        // Reached on every branch, so the WhileCompletion is signalled once per reply whatever the
        // result.
        callback.completion.done();
    }
}
