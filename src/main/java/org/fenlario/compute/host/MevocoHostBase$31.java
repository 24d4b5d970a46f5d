/*
 * Handles the outcome of an asynchronous REST call that applies a memory balloon decision on a KVM
 * host, and answers the ApplyMemoryBalloonDecisionMsg that triggered it. The constructor stores
 * the host, the reply to send and the message, then records the thread context. success and fail
 * restore that context and run their bodies inside the async-backup advice via closures 1 and 3.
 * Both bodies end by sending the same reply object through the host's bus, with an error set only
 * when the call or the agent failed.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionMsg;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionReply;

class MevocoHostBase$31 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.ApplyMemoryBalloonResponse> {
    final MevocoHostBase host;
    private final ApplyMemoryBalloonDecisionReply reply;
    private final ApplyMemoryBalloonDecisionMsg msg;

    MevocoHostBase$31(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] destBackups, ApplyMemoryBalloonDecisionReply reply, ApplyMemoryBalloonDecisionMsg msg) {
        super(backup, destBackups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        // Captures the creating thread's context after the fields are set, for the before-advice
        // in success and fail to reinstate.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public Class<MevocoKVMAgentCommands.ApplyMemoryBalloonResponse> getReturnClass() {
        return MevocoKVMAgentCommands.ApplyMemoryBalloonResponse.class;
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$31$AjcClosure3(args));
    }

    @Override
    public void success(MevocoKVMAgentCommands.ApplyMemoryBalloonResponse ret) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$31$AjcClosure1(args));
    }

    static final void success_aroundBody0(MevocoHostBase$31 self, MevocoKVMAgentCommands.ApplyMemoryBalloonResponse ret) {
        // A response that decoded but reports failure is turned into an error here, with the
        // agent's message embedded in the cause text; otherwise the reply is sent with no error.
        if (!ret.isSuccess()) {
            ErrorCode err = new ErrorCode();
            err.setCause(Platform.operr("apply memory balloon failed: %s", ret.getError()));
            self.reply.setError(err);
        }
        // Reached on both branches, so the message is answered whether or not the agent succeeded.
        self.host.bus.reply(self.msg, self.reply);
    }

    /**
     * The incoming ErrorCode is wrapped as the cause of a fresh ErrorCode before being set on the
     * reply.
     */
    static final void fail_aroundBody2(MevocoHostBase$31 self, ErrorCode errorCode) {
        ErrorCode err = new ErrorCode();
        err.setCause(errorCode);
        self.reply.setError(err);
        self.host.bus.reply(self.msg, self.reply);
    }
}
