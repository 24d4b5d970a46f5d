/*
 * Turns the KVM agent's answer to a VM password change into the reply for a ChangeVmPasswordMsg.
 * fail handles a failed HTTP call; success handles any decoded answer, whether successful or not.
 * Both first apply the thread-context aspect's before advice. Each then runs its static body
 * through the async-backup aspect, using AjcClosure1 for failure or AjcClosure3 for success.
 * getReturnClass names ChangeVmPasswordResponse as the answer type.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ChangeVmPasswordMsg;
import org.fenlario.header.host.ChangeVmPasswordReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

/**
 * Callback for changing an account password in a VM through the KVM agent. Each path sends one
 * reply to msg.
 */
class MevocoHostBase$24 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.ChangeVmPasswordResponse> {
    final MevocoHostBase host;
    private final ChangeVmPasswordReply reply;
    private final ChangeVmPasswordMsg msg;

    MevocoHostBase$24(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, ChangeVmPasswordReply reply, ChangeVmPasswordMsg msg) {
        super(backup, backups);
        this.host = base;
        this.reply = reply;
        this.msg = msg;
        // Thread-context after advice, run once host, reply and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // Closure state is {this, err}; AjcClosure1 reads the error back from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$24$AjcClosure1(new Object[]{this, err}));
    }

    @Override
    public void success(MevocoKVMAgentCommands.ChangeVmPasswordResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        // ret is stored at index 1 and cast back to ChangeVmPasswordResponse by AjcClosure3.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$24$AjcClosure3(new Object[]{this, ret}));
    }

    public Class<MevocoKVMAgentCommands.ChangeVmPasswordResponse> getReturnClass() {
        return MevocoKVMAgentCommands.ChangeVmPasswordResponse.class;
    }

    static final void fail_aroundBody0(MevocoHostBase$24 callback, ErrorCode err) {
        // The call-level error goes onto the reply unchanged, and the message is answered at once.
        callback.reply.setError(err);
        callback.host.bus.reply(callback.msg, callback.reply);
    }

    /**
     * The account preference is copied back only when the agent succeeded, so a failed reply
     * carries none.
     */
    static final void success_aroundBody2(MevocoHostBase$24 callback, MevocoKVMAgentCommands.ChangeVmPasswordResponse ret) {
        if (!ret.isSuccess()) {
            // Example: an answer with success false and error "agent down" gives a reply whose
            // error reads "operation error, because:agent down".
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
        } else {
            callback.reply.setVmAccountPreference(ret.getVmAccountPerference());
        }
        // Runs after either branch, so success and agent failure both produce one reply.
        callback.host.bus.reply(callback.msg, callback.reply);
    }
}
