/*
 * Replies to an UpdateHostClockSyncVmMsg when an operation yielding a KvmResponseWrapper
 * completes. Both success and fail pass through three layers. The first is a thread-context
 * before-advice. The second is an AsyncBackupAspect around-advice given closure 3 or 7. Inside
 * that sits a CompletionSingleCallAspect around-advice given closure 1 or 5. The innermost bodies,
 * success_aroundBody0 and fail_aroundBody4, send val$reply for val$msg on the host's bus.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.UpdateHostClockSyncVmMsg;
import org.fenlario.header.host.UpdateHostClockSyncVmReply;
import org.fenlario.kvm.KvmResponseWrapper;

class MevocoHostBase$3 extends ReturnValueCompletion<KvmResponseWrapper> {
    final MevocoHostBase this$0;
    private final UpdateHostClockSyncVmMsg val$msg;
    /**
     * Stays unchanged on success; fail sets the received error on it before sending.
     */
    private final UpdateHostClockSyncVmReply val$reply;

    MevocoHostBase$3(MevocoHostBase base, AsyncBackup __ab, AsyncBackup[] allBackups, UpdateHostClockSyncVmMsg updateHostClockSyncVmMsg, UpdateHostClockSyncVmReply updateHostClockSyncVmReply) {
        super(__ab, allBackups);
        this.this$0 = base;
        this.val$msg = updateHostClockSyncVmMsg;
        this.val$reply = updateHostClockSyncVmReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(KvmResponseWrapper wrapper) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The chain runs from Closure3 to success_aroundBody2, whose advice then runs Closure1 and
        // so reaches success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoHostBase$3$AjcClosure3(new Object[]{this, wrapper}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // The chain runs from Closure7 to fail_aroundBody6, then through the single-call advice to
        // Closure5 and fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoHostBase$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The wrapper's content is never read; reaching this body is enough to reply without an error.
     */
    static final void success_aroundBody0(MevocoHostBase$3 callback, KvmResponseWrapper wrapper) {
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    static final void success_aroundBody2(MevocoHostBase$3 callback, KvmResponseWrapper wrapper) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new MevocoHostBase$3$AjcClosure1(new Object[]{callback, wrapper}));
    }

    static final void fail_aroundBody4(MevocoHostBase$3 callback, ErrorCode errorCode) {
        // Unlike the REST callbacks, this sets the error as given rather than wrapping it as the
        // cause of a new ErrorCode.
        callback.val$reply.setError(errorCode);
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    static final void fail_aroundBody6(MevocoHostBase$3 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new MevocoHostBase$3$AjcClosure5(new Object[]{callback, errorCode}));
    }
}
