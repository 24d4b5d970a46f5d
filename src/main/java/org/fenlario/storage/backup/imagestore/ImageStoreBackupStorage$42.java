/*
 * Wraps a caller's Completion so that success first moves the owning backup storage to the
 * Connected status, while failure passes the error code straight back to the caller. Each public
 * callback runs the SetThreadContextAspect before-advice and then hands an AroundClosure over this
 * callback to AsyncBackupAspect. The static aroundBody methods hold the real work. The success and
 * failure bodies numbered 2 and 6 add a CompletionSingleCallAspect around-advice on top of that.
 * On success the caller is not told directly; the nested ImageStoreBackupStorage$42$1 callback is
 * given the completion to report to.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.BackupStorageStatus;

class ImageStoreBackupStorage$42 extends Completion {

    /**
     * Enclosing storage; the static bodies reach its status update through access$25.
     */
    final ImageStoreBackupStorage this$0;
    /**
     * The caller's completion: passed to the nested callback on success and given the error
     * directly on failure.
     */
    private final Completion completion;

    @Override
    public void success() {
        // The before-advice runs ahead of the AsyncBackupAspect around-advice, so it has acted by
        // the time the body is reached.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ImageStoreBackupStorage$42$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ImageStoreBackupStorage$42$AjcClosure7(args));
    }

    /**
     * The completion goes to the nested callback both as its backup list and as its report target,
     * so success reaches the caller from there, not from this method.
     */
    static final void success_aroundBody0(ImageStoreBackupStorage$42 callback) {
        // mark the backup storage connected before reporting success
        ImageStoreBackupStorage.access$25(callback.this$0, BackupStorageStatus.Connected,
                new ImageStoreBackupStorage$42$1(callback, new AsyncBackup[]{callback.completion},
                callback.completion));
    }

    /**
     * Second success layer: routes the body through CompletionSingleCallAspect's around-advice,
     * passing this callback.
     */
    static final void success_aroundBody2(ImageStoreBackupStorage$42 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new ImageStoreBackupStorage$42$AjcClosure1(args));
    }

    /**
     * The failure body forwards the error unchanged; no status change is made on this path.
     */
    static final void fail_aroundBody4(ImageStoreBackupStorage$42 callback, ErrorCode errorCode) {
        callback.completion.fail(errorCode);
    }

    /**
     * Second failure layer: both the callback and the error code go to
     * CompletionSingleCallAspect's around-advice.
     */
    static final void fail_aroundBody6(ImageStoreBackupStorage$42 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new ImageStoreBackupStorage$42$AjcClosure5(args));
    }

    /**
     * The backup and backup list go to Completion; the completion is kept to report to later.
     */
    ImageStoreBackupStorage$42(final ImageStoreBackupStorage this$0, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        this.this$0 = this$0;
        this.completion = completion;
        super(backup, backups);
        // The thread-context after-advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
