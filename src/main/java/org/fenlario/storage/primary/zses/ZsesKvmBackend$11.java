/*
 * Completes a delete-volume request: on success the delete reply prepared before the call goes to
 * the outer completion, and on failure the error code does. success and fail each set the thread
 * context and run async-backup around advice reaching success_aroundBody2 or fail_aroundBody6.
 * Those run single-call around advice reaching success_aroundBody0 or fail_aroundBody4, where the
 * outer completion is called.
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
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class ZsesKvmBackend$11 extends Completion {
    
    final ZsesKvmBackend backend;
    private final ReturnValueCompletion completion;
    /**
     * Reply built by the caller before the delete; it is passed on as is, with nothing added here.
     */
    private final DeleteVolumeOnPrimaryStorageReply dreply;

    ZsesKvmBackend$11(ZsesKvmBackend backend, AsyncBackup async, AsyncBackup[] backups, ReturnValueCompletion completion, DeleteVolumeOnPrimaryStorageReply dreply) {
        super(async, backups);
        this.backend = backend;
        this.completion = completion;
        this.dreply = dreply;
        // Thread-context after-advice runs once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Only the callback is packed, since success carries no value.
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ZsesKvmBackend$11$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ZsesKvmBackend$11$AjcClosure7(args));
    }

    // actual success handling, reached through the single-call advice
    static final void success_aroundBody0(ZsesKvmBackend$11 callback) {
        callback.completion.success(callback.dreply);
    }

    /**
     * Entry from the async-backup closure. Slot 0 of the array is the callback, which is all
     * ZsesKvmBackend$11$AjcClosure1 needs.
     */
    static final void success_aroundBody2(ZsesKvmBackend$11 callback) {
        Object[] args = new Object[]{callback};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new ZsesKvmBackend$11$AjcClosure1(args));
    }

    static final void fail_aroundBody4(ZsesKvmBackend$11 callback, ErrorCode errorCode) {
        // The error code reaches the outer completion unchanged.
        callback.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesKvmBackend$11 callback, ErrorCode errorCode) {
        Object[] args = new Object[]{callback, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new ZsesKvmBackend$11$AjcClosure5(args));
    }
}
