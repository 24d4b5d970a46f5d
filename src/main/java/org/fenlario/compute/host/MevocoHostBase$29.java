/*
 * Replies to a SetVmHostnameOnHypervisorMsg after the agent call that sets a VM's hostname returns
 * or fails. The success and fail entry points each run a thread-context before-advice. Each then
 * gives an around-advice a closure that calls the static body success_aroundBody0 or
 * fail_aroundBody2. Those bodies record any error on val$reply and send it against val$msg via the
 * enclosing host's bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorMsg;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorReply;

class MevocoHostBase$29 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.SetVmHostnameResponse> {
    /**
     * Enclosing host, whose bus sends the reply.
     */
    final MevocoHostBase this$0;
    /**
     * Reply filled in by the bodies; an error is set unless the agent response reports success.
     */
    private final SetVmHostnameOnHypervisorReply val$reply;
    private final SetVmHostnameOnHypervisorMsg val$msg;

    /**
     * Thread-context after-advice is called after the reply and message fields are stored.
     */
    MevocoHostBase$29(MevocoHostBase base, AsyncBackup __ab, AsyncBackup[] allBackups, SetVmHostnameOnHypervisorReply setVmHostnameOnHypervisorReply, SetVmHostnameOnHypervisorMsg setVmHostnameOnHypervisorMsg) {
        super(__ab, allBackups);
        this.this$0 = base;
        this.val$reply = setVmHostnameOnHypervisorReply;
        this.val$msg = setVmHostnameOnHypervisorMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MevocoKVMAgentCommands.SetVmHostnameResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$29$AjcClosure1(new Object[]{this, ret}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$29$AjcClosure3(new Object[]{this, errorCode}));
    }

    public Class<MevocoKVMAgentCommands.SetVmHostnameResponse> getReturnClass() {
        return MevocoKVMAgentCommands.SetVmHostnameResponse.class;
    }

    /**
     * A reply is sent either way; when isSuccess is false it first carries an error. For example,
     * getError "x" gives a cause formatted as "set vm hostname failed: x".
     */
    static final void success_aroundBody0(MevocoHostBase$29 callback, MevocoKVMAgentCommands.SetVmHostnameResponse ret) {
        if (!ret.isSuccess()) {
            ErrorCode err = new ErrorCode();
            err.setCause(Platform.operr("set vm hostname failed: %s", ret.getError()));
            callback.val$reply.setError(err);
        }
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    /**
     * The received error is wrapped as the cause of a new ErrorCode before being set on the reply.
     */
    static final void fail_aroundBody2(MevocoHostBase$29 callback, ErrorCode errorCode) {
        ErrorCode err = new ErrorCode();
        err.setCause(errorCode);
        callback.val$reply.setError(err);
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }
}
