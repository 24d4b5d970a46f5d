/*
 * Converts the agent's VolumeAgentResponse for a volume QoS removal into the reply to a
 * DeleteVolumeQosOnKVMHostMsg. Both fail and success first apply the thread-context aspect's
 * before advice. They then pass a closure holding this callback and its argument to the
 * async-backup aspect's around advice. That closure runs the matching static body. Both bodies end
 * by sending the one prepared reply through the host's bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.DeleteVolumeQosOnKVMHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

/**
 * Callback of the agent call that removes a volume's bandwidth limit; answers the message.
 */
class MevocoHostBase$21 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.VolumeAgentResponse> {
    final MevocoHostBase host;
    private final MessageReply reply;
    private final DeleteVolumeQosOnKVMHostMsg msg;

    MevocoHostBase$21(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, MessageReply reply, DeleteVolumeQosOnKVMHostMsg msg) {
        super(backup, backups);
        this.host = base;
        this.reply = reply;
        this.msg = msg;
        // Runs the thread-context aspect's after advice on the finished callback, once host, reply
        // and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // The closure array is {this, err}; the closure reads the callback from index 0 and the
        // error from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$21$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$21$AjcClosure3(new Object[]{this, ret}));
    }

    public Class<MevocoKVMAgentCommands.VolumeAgentResponse> getReturnClass() {
        return MevocoKVMAgentCommands.VolumeAgentResponse.class;
    }

    static final void fail_aroundBody0(MevocoHostBase$21 callback, ErrorCode err) {
        // A failed HTTP call puts the error on the prepared reply and still sends it, so the
        // message gets an answer.
        callback.reply.setError(err);
        callback.host.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$21 callback, MevocoKVMAgentCommands.VolumeAgentResponse ret) {
        // Example: an answer with success false and error "disk busy" yields a reply whose error
        // reads "operation error, because:disk busy". A successful answer sends the reply
        // unchanged.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }
        callback.host.bus.reply(callback.msg, callback.reply);
    }
}
