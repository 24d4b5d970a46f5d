/*
 * Callback for an asynchronous REST call to a KVM agent whose outcome answers a CheckVmVolumesMsg.
 * It holds the pending reply and message, and both the fail and the success path end by sending
 * that reply on the host base's bus. Each override first sets the thread context, then hands a
 * closure holding its arguments to the AsyncBackupAspect around advice, and the matching static
 * aroundBody method does the real work.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CheckVmVolumesMsg;
import org.fenlario.header.host.CheckVmVolumesReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.kvm.KVMAgentCommands;

class MevocoHostBase$25 extends JsonAsyncRESTCallback<KVMAgentCommands.AgentResponse> {
    final MevocoHostBase hostBase;

    private final CheckVmVolumesReply reply;

    private final CheckVmVolumesMsg msg;

    MevocoHostBase$25(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups,
            CheckVmVolumesReply reply, CheckVmVolumesMsg msg) {
        super(backup, backups);
        this.hostBase = base;
        this.reply = reply;
        this.msg = msg;
        // Applies the HasThreadContextAspect after advice once every field is assigned, so the
        // aspect sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = err;
        // The closure's array holds this at index 0 and err at index 1, and the around advice
        // decides when that body runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new MevocoHostBase$25$AjcClosure1(os));
    }

    @Override
    public void success(KVMAgentCommands.AgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new MevocoHostBase$25$AjcClosure3(os));
    }

    @Override
    public Class<KVMAgentCommands.AgentResponse> getReturnClass() {
        return KVMAgentCommands.AgentResponse.class;
    }

    /**
     * Transport failure: the error is copied onto the reply unchanged, and the reply is still
     * sent, so the sender of CheckVmVolumesMsg gets an answer on this path too.
     */
    static final void fail_aroundBody0(MevocoHostBase$25 callback, ErrorCode err) {
        callback.reply.setError(err);
        callback.hostBase.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$25 callback, KVMAgentCommands.AgentResponse ret) {
        // A response can arrive and still report failure. Its error text is wrapped by
        // Platform.operr with a plain "%s" format, so percent signs in the text are not read as
        // format codes. On success the reply goes out with no error set.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", ret.getError()));
        }
        callback.hostBase.bus.reply(callback.msg, callback.reply);
    }
}
