/*
 * Receives the agent's answer to a NIC QoS query on a KVM host and replies to the
 * GetNicQosOnKVMHostMsg with inbound and outbound values. Both fail and success set thread
 * context, then give a closure to the async-backup around advice. That closure leads to
 * fail_aroundBody0 or success_aroundBody2, and both bodies fill and send the reply captured at
 * construction.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class MevocoHostBase$19 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.NicAgentResponse> {
    final MevocoHostBase host;
    private final GetNicQosOnKVMHostReply reply;
    private final GetNicQosOnKVMHostMsg msg;

    MevocoHostBase$19(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, GetNicQosOnKVMHostReply reply, GetNicQosOnKVMHostMsg msg) {
        super(backup, backups);
        this.host = base;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$19$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(MevocoKVMAgentCommands.NicAgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$19$AjcClosure3(new Object[]{this, ret}));
    }

    public Class<MevocoKVMAgentCommands.NicAgentResponse> getReturnClass() {
        return MevocoKVMAgentCommands.NicAgentResponse.class;
    }

    static final void fail_aroundBody0(MevocoHostBase$19 callback, ErrorCode err) {
        // The error is copied unchanged and the reply is sent at once, with no inbound or outbound
        // values.
        callback.reply.setSuccess(false);
        callback.reply.setError(err);
        callback.host.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$19 callback, MevocoKVMAgentCommands.NicAgentResponse ret) {
        // A failed agent answer marks the reply failed, yet any values present are still copied
        // before replying.
        if (!ret.isSuccess()) {
            callback.reply.setSuccess(false);
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
        }
        // Only null is filtered here; a present value is parsed by Long.valueOf as decimal text,
        // so for example "2048" becomes 2048L.
        if (ret.inbound != null) {
            callback.reply.setInbound(Long.valueOf(ret.inbound));
        }
        if (ret.outbound != null) {
            callback.reply.setOutbound(Long.valueOf(ret.outbound));
        }
        // One reply is sent whether the agent reported success or not.
        callback.host.bus.reply(callback.msg, callback.reply);
    }
}
