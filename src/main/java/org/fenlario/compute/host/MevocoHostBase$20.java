/*
 * Handles the agent's answer to setting NIC QoS on a KVM host and carries only success or an error
 * back to the SetNicQosOnKVMHostMsg. Both fail and success set thread context, then give a closure
 * to the async-backup around advice. The closures lead to fail_aroundBody0 and
 * success_aroundBody2, and both bodies fill the reply captured at construction and send it once on
 * the bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.host.SetNicQosOnKvmHostReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.kvm.KVMAgentCommands;

class MevocoHostBase$20 extends JsonAsyncRESTCallback<KVMAgentCommands.AgentResponse> {
    final MevocoHostBase host;
    private final SetNicQosOnKvmHostReply reply;
    private final SetNicQosOnKVMHostMsg msg;

    MevocoHostBase$20(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, SetNicQosOnKvmHostReply reply, SetNicQosOnKVMHostMsg msg) {
        super(backup, backups);
        this.host = base;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$20$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(KVMAgentCommands.AgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$20$AjcClosure3(new Object[]{this, ret}));
    }

    public Class<KVMAgentCommands.AgentResponse> getReturnClass() {
        return KVMAgentCommands.AgentResponse.class;
    }

    /**
     * The error handed to fail is copied unchanged, unlike success_aroundBody2, which wraps the
     * agent's error text with Platform.operr.
     */
    static final void fail_aroundBody0(MevocoHostBase$20 callback, ErrorCode err) {
        callback.reply.setSuccess(false);
        callback.reply.setError(err);
        callback.host.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$20 callback, KVMAgentCommands.AgentResponse ret) {
        // No values are read from the response, so the reply only records whether the agent
        // succeeded; an agent error of "busy" yields an error built from "operation error,
        // because:busy".
        if (!ret.isSuccess()) {
            callback.reply.setSuccess(false);
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
        }
        // Sent on both outcomes, with the reply left as the caller built it when the agent
        // succeeded.
        callback.host.bus.reply(callback.msg, callback.reply);
    }
}
