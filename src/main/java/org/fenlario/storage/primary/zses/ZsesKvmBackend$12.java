/*
 * Turns one host's reply to an agent call into a typed agent response for a completion, refreshing
 * stored physical capacity on the way. run sets the thread context and then runs async-backup
 * around advice, whose closure reaches run_aroundBody0. The response type and host UUID are fixed
 * at construction; they decide how the reply is read and which host's capacity is updated.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class ZsesKvmBackend$12 extends CloudBusCallBack {
    
    final ZsesKvmBackend backend;
    private final ReturnValueCompletion completion;
    /**
     * Class the agent reply is converted to; it must be an AgentResponse subtype, because the
     * result is cast to one.
     */
    private final Class rspType;
    private final String hostUuid;

    ZsesKvmBackend$12(ZsesKvmBackend backend, AsyncBackup async, AsyncBackup[] backups, ReturnValueCompletion completion, Class rspType, String hostUuid) {
        super(async, backups);
        this.backend = backend;
        this.completion = completion;
        this.rspType = rspType;
        this.hostUuid = hostUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply message) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, message};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new ZsesKvmBackend$12$AjcClosure1(args));
    }

    // unwraps the agent response and refreshes the physical capacity when the agent reported it
    static final void run_aroundBody0(ZsesKvmBackend$12 callback, MessageReply message) {
        // A bus-level failure is passed on with the reply's own error.
        if (!message.isSuccess()) {
            callback.completion.fail(message.getError());
            return;
        }

        KVMHostAsyncHttpCallReply reply = (KVMHostAsyncHttpCallReply) message.castReply();
        ZsesKvmBackend.AgentResponse rsp = (ZsesKvmBackend.AgentResponse) reply.toResponse(callback.rspType);
        // An agent-level failure is wrapped by Platform.operr around the agent's error text.
        if (!rsp.isSuccess()) {
            callback.completion.fail(Platform.operr(rsp.getError(), new Object[0]));
            return;
        }

        // Capacity is refreshed only when the agent sent both values, and this happens before
        // success is reported.
        if (rsp.getTotalCapacity() != null && rsp.getAvailableCapacity() != null) {
            new ZsesCapacityUpdater().updatePhysicalCapacityByKvmAgentResponse(callback.backend.self.getUuid(), callback.hostUuid, rsp);
        }
        callback.completion.success(rsp);
    }
}
