/*
 * Answers a VmSpecificationConfigSyncOnHypervisorMsg when the agent call that syncs VM
 * specification config finishes. Each entry point, success or fail, runs a thread-context
 * before-advice. It then passes an around-advice a closure; the closure's run invokes
 * success_aroundBody0 or fail_aroundBody2. Those bodies set any error on val$reply and send it for
 * val$msg through the enclosing host's bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorMsg;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorReply;

class MevocoHostBase$28 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.SyncVmSpecificationResponse> {
    /**
     * Enclosing host, read here for its bus.
     */
    final MevocoHostBase this$0;
    /**
     * Shared reply object: it stays free of errors when the agent reports success, and gets an
     * error set in every other case before sending.
     */
    private final VmSpecificationConfigSyncOnHypervisorReply val$reply;
    private final VmSpecificationConfigSyncOnHypervisorMsg val$msg;

    /**
     * After-advice on thread context is invoked once the reply and message fields hold their
     * values.
     */
    MevocoHostBase$28(MevocoHostBase base, AsyncBackup __ab, AsyncBackup[] allBackups, VmSpecificationConfigSyncOnHypervisorReply vmSpecificationConfigSyncOnHypervisorReply, VmSpecificationConfigSyncOnHypervisorMsg vmSpecificationConfigSyncOnHypervisorMsg) {
        super(__ab, allBackups);
        this.this$0 = base;
        this.val$reply = vmSpecificationConfigSyncOnHypervisorReply;
        this.val$msg = vmSpecificationConfigSyncOnHypervisorMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MevocoKVMAgentCommands.SyncVmSpecificationResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$28$AjcClosure1(new Object[]{this, ret}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$28$AjcClosure3(new Object[]{this, errorCode}));
    }

    public Class<MevocoKVMAgentCommands.SyncVmSpecificationResponse> getReturnClass() {
        return MevocoKVMAgentCommands.SyncVmSpecificationResponse.class;
    }

    /**
     * The reply is sent in both branches; the error is set first when isSuccess is false. For
     * example, getError "x" yields a cause formatted as "sync vm specification config failed: x".
     */
    static final void success_aroundBody0(MevocoHostBase$28 callback, MevocoKVMAgentCommands.SyncVmSpecificationResponse ret) {
        if (!ret.isSuccess()) {
            ErrorCode err = new ErrorCode();
            err.setCause(Platform.operr("sync vm specification config failed: %s", ret.getError()));
            callback.val$reply.setError(err);
        }
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    /**
     * The transport-level error is nested as the cause of a new ErrorCode and not placed on the
     * reply as is.
     */
    static final void fail_aroundBody2(MevocoHostBase$28 callback, ErrorCode errorCode) {
        ErrorCode err = new ErrorCode();
        err.setCause(errorCode);
        callback.val$reply.setError(err);
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }
}
