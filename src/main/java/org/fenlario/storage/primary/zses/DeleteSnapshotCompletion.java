/*
 * Reports a finished snapshot delete to a wrapped ReturnValueCompletion, routing each outcome
 * through aspect advice before the wrapped callback runs. success() first runs thread-context
 * advice, then passes itself through AsyncBackupAspect advice to success_aroundBody2. That method
 * passes it through CompletionSingleCallAspect advice to success_aroundBody0, which hands the
 * stored reply on. fail() follows the matching route through fail_aroundBody6 and fail_aroundBody4
 * with the error code. Each step after an advice runs only if that advice invokes the closure it
 * was given.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class DeleteSnapshotCompletion extends Completion {
    private final ReturnValueCompletion completion;
    /**
     * Built by the caller and passed on unchanged: success reports this same object rather than
     * anything derived from the delete itself.
     */
    private final DeleteSnapshotOnPrimaryStorageReply reply;
    final ZsesKvmBackend backend;

    DeleteSnapshotCompletion(final ZsesKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, DeleteSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.reply = reply;
        // Runs the thread-context advice on this instance only after backend, completion and reply
        // are assigned, so the advice sees a fully set object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Thread-context advice runs before the around chain starts, and fail does the same with
        // its own advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure keeps this array as its state, and its run method casts argument 0 back to
        // DeleteSnapshotCompletion.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteSnapshotCompletionAjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The error code must stay at index 1, because the closure reads state[1] and casts it to
        // ErrorCode; reordering this array would break that cast.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteSnapshotCompletionAjcClosure7(os));
    }

    /**
     * Innermost success step, reached through DeleteSnapshotCompletionAjcClosure1 once both
     * advices let the call through; it forwards the reply that was stored at construction.
     */
    static final void success_aroundBody0(DeleteSnapshotCompletion self) {
        self.completion.success(self.reply);
    }

    // runs the success body under the single-call guard
    static final void success_aroundBody2(DeleteSnapshotCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeleteSnapshotCompletionAjcClosure1(os));
    }

    /**
     * Innermost failure step: it forwards the error code unchanged to the wrapped completion.
     */
    static final void fail_aroundBody4(DeleteSnapshotCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    // runs the failure body under the single-call guard
    static final void fail_aroundBody6(DeleteSnapshotCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeleteSnapshotCompletionAjcClosure5(os));
    }
}
