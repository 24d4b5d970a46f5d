/*
 * Handles the bus reply to the KVM agent call made for a GetHostNetworkInterfaceByIpMsg. run
 * applies the thread-context before-advice, then routes the reply through the async backup aspect
 * into run_aroundBody0. That body fills the prepared GetHostNetworkInterfaceByIpReply with
 * interface names or an error and answers the original message. Each path sends exactly one reply
 * to val$msg.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpMsg;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$11 extends CloudBusCallBack {
    final /* synthetic */ MevocoHostManagerImpl this$0;
    private final /* synthetic */ GetHostNetworkInterfaceByIpMsg val$msg;
    private final /* synthetic */ KVMHostAsyncHttpCallMsg val$kmsg;
    private final /* synthetic */ GetHostNetworkInterfaceByIpReply val$reply;

    /**
     * val$reply is created by the caller and only filled here, so the caller must not answer
     * val$msg itself.
     */
    MevocoHostManagerImpl$11(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, GetHostNetworkInterfaceByIpReply getHostNetworkInterfaceByIpReply, GetHostNetworkInterfaceByIpMsg getHostNetworkInterfaceByIpMsg, KVMHostAsyncHttpCallMsg kVMHostAsyncHttpCallMsg) {
        this.this$0 = impl;
        this.val$reply = getHostNetworkInterfaceByIpReply;
        this.val$msg = getHostNetworkInterfaceByIpMsg;
        this.val$kmsg = kVMHostAsyncHttpCallMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$11$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$11 self, MessageReply reply) {
        // When the bus call itself fails, its error is copied unchanged onto the reply, and the
        // agent response is never decoded.
        if (!reply.isSuccess()) {
            self.val$reply.setError(reply.getError());
            self.this$0.bus.reply(self.val$msg, self.val$reply);
            return;
        }
        // The successful reply is treated as a KVMHostAsyncHttpCallReply, whose toResponse decodes
        // the agent body as a GetInterfaceNameRsp.
        KVMHostAsyncHttpCallReply kr = (KVMHostAsyncHttpCallReply) reply.castReply();
        MevocoKVMAgentCommands.GetInterfaceNameRsp rsp = (MevocoKVMAgentCommands.GetInterfaceNameRsp) kr.toResponse(MevocoKVMAgentCommands.GetInterfaceNameRsp.class);
        // The bus call can succeed while the agent still reports failure. In that case no names
        // are set and the reply carries only the error.
        if (rsp.isSuccess()) {
            self.val$reply.setInterfaceNames(rsp.getInterfaceNames());
            MevocoHostManagerImpl.logger.info(String.format("successfully get interface name for network interface on kvm host[uuid: %s]", new Object[]{self.val$kmsg.getHostUuid()}));
        } else {
            // Passing the agent error through a fixed "%s" format stops any percent signs in the
            // agent's text from being read as format directives.
            self.val$reply.setError(Platform.operr("%s", new Object[]{rsp.getError()}));
        }
        // Both agent outcomes reach this single reply, so val$msg is answered whether names or an
        // error were set.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
