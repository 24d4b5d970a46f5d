/*
 * Turns the bus reply to a host interface VLAN query into the success or failure of a
 * ReturnValueCompletion. The constructor runs the HasThreadContextAspect after-hook once the
 * fields are set. run calls the SetThreadContextAspect before-hook, then sends itself and the
 * reply through the AsyncBackupAspect around-hook. The hook reaches handleReply by way of
 * InterfaceVlanIdsCallBackClosure1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class InterfaceVlanIdsCallBack extends CloudBusCallBack {
    final MevocoHostManagerImpl manager;
    private final ReturnValueCompletion completion;
    /**
     * The host uuid appears only in the error text and the log line. It plays no part in deciding
     * the outcome.
     */
    private final String hostUuid;

    InterfaceVlanIdsCallBack(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String hostUuid)
    {
        super(backup, backups);
        this.manager = manager;
        this.completion = completion;
        this.hostUuid = hostUuid;
        Object target = this;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(target);
    }

    // dispatched through the AsyncBackupAspect around advice
    public void run(MessageReply reply)
    {
        Object target = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(target);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 holds the reply, matching the indexes
        // InterfaceVlanIdsCallBackClosure1 reads.
        Object[] args = new Object[2];
        InterfaceVlanIdsCallBack self = this;
        args[0] = self;
        MessageReply value = reply;
        args[1] = value;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980((Object)self, new InterfaceVlanIdsCallBackClosure1(args));
    }

    /**
     * Failure is checked at two levels: first the bus reply, then the agent response carried
     * inside it. Either failure fails the completion with a message naming the host uuid. The
     * completion receives the vlan ids only when both levels succeed.
     */
    static final void handleReply(InterfaceVlanIdsCallBack self, MessageReply reply)
    {
        if (!reply.isSuccess()) {
            self.completion.fail(Platform.operr("failed to get interface vlanIds of host[uuid:%s] : %s", self.hostUuid, reply.getError()));
        } else {
            // The cast to KVMHostAsyncHttpCallReply is reached only for successful bus replies. A
            // successful reply of any other type throws ClassCastException here.
            KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)reply.castReply();
            MevocoKVMAgentCommands.GetInterfaceVlanRsp rsp = (MevocoKVMAgentCommands.GetInterfaceVlanRsp)r.toResponse(MevocoKVMAgentCommands.GetInterfaceVlanRsp.class);
            if (!rsp.isSuccess()) {
                self.completion.fail(Platform.operr("failed to get interface vlanIds of host[uuid:%s] : %s", self.hostUuid, rsp.getError()));
            } else {
                self.completion.success(rsp.getVlanIds());
                // The log line comes after success is called, so it is skipped if success throws.
                MevocoHostManagerImpl.logger.info(String.format("successfully get interface vlan ids for network interface on kvm host[uuid: %s]", self.hostUuid));
            }
        }
    }
}
