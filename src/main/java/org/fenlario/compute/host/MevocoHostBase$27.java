/*
 * Answers a VmPortsConfigSyncOnHypervisorMsg once the agent call that syncs VM port config
 * completes. Both success and fail first run a thread-context before-advice. They then hand an
 * around-advice a closure whose run calls the matching static body, success_aroundBody0 or
 * fail_aroundBody2. Both bodies fill the shared val$reply and send it back against val$msg on the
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
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorMsg;
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorReply;

class MevocoHostBase$27 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.SyncVmPortsResponse> {
    /**
     * Enclosing host, used here just for its bus.
     */
    final MevocoHostBase this$0;
    /**
     * On failure an error is set on it before it is sent; on success it goes out with no error
     * set.
     */
    private final VmPortsConfigSyncOnHypervisorReply val$reply;
    private final VmPortsConfigSyncOnHypervisorMsg val$msg;

    /**
     * The thread-context after-advice runs last, after all three fields are assigned.
     */
    MevocoHostBase$27(MevocoHostBase base, AsyncBackup __ab, AsyncBackup[] allBackups, VmPortsConfigSyncOnHypervisorReply vmPortsConfigSyncOnHypervisorReply, VmPortsConfigSyncOnHypervisorMsg vmPortsConfigSyncOnHypervisorMsg) {
        super(__ab, allBackups);
        this.this$0 = base;
        this.val$reply = vmPortsConfigSyncOnHypervisorReply;
        this.val$msg = vmPortsConfigSyncOnHypervisorMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MevocoKVMAgentCommands.SyncVmPortsResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$27$AjcClosure1(new Object[]{this, ret}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$27$AjcClosure3(new Object[]{this, errorCode}));
    }

    public Class<MevocoKVMAgentCommands.SyncVmPortsResponse> getReturnClass() {
        return MevocoKVMAgentCommands.SyncVmPortsResponse.class;
    }

    /**
     * A response whose isSuccess is false still gets a reply, but an error is set first. For
     * example, getError returning "x" gives a cause formatted as "sync vm port config failed: x".
     */
    static final void success_aroundBody0(MevocoHostBase$27 callback, MevocoKVMAgentCommands.SyncVmPortsResponse ret) {
        if (!ret.isSuccess()) {
            ErrorCode err = new ErrorCode();
            err.setCause(Platform.operr("sync vm port config failed: %s", ret.getError()));
            callback.val$reply.setError(err);
        }
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    /**
     * The incoming error becomes the cause of a fresh ErrorCode instead of being set on the reply
     * directly.
     */
    static final void fail_aroundBody2(MevocoHostBase$27 callback, ErrorCode errorCode) {
        ErrorCode err = new ErrorCode();
        err.setCause(errorCode);
        callback.val$reply.setError(err);
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }
}
