/*
 * Completion that relays an image inventory or an error to the caller's completion and then calls
 * next() on the sync task chain. Both success and fail first run the thread-context before advice
 * and then nest two around advices: async-backup on the outside, single-call inside it, then the
 * body. On success the calls go success, AjcClosure3, success_aroundBody2, AjcClosure1,
 * success_aroundBody0. The fail path follows the same shape through closures 7 and 5 to
 * fail_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;

class ImageStoreBackupStorageManagerImpl$17$1 extends ReturnValueCompletion<ImageInventory> {

    final ImageStoreBackupStorageManagerImpl$17 this$1;

    /**
     * The caller's completion; it receives the result before the chain advances.
     */
    private final ReturnValueCompletion val$completion;

    /**
     * Its next() is called on both outcomes, right after the caller's completion has been
     * notified.
     */
    private final SyncTaskChain val$chain;

    ImageStoreBackupStorageManagerImpl$17$1(ImageStoreBackupStorageManagerImpl$17 outer,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion completion,
            SyncTaskChain chain) {
        super(asyncBackup, asyncBackupArr);

        this.this$1 = outer;
        this.val$completion = completion;
        this.val$chain = chain;

        // Runs the thread-context after advice once construction has finished.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageInventory inventory) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async-backup advice wraps the single-call advice, which wraps the body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ImageStoreBackupStorageManagerImpl$17$1$AjcClosure3(new Object[] { this, inventory }));
    }

    static final void success_aroundBody0(ImageStoreBackupStorageManagerImpl$17$1 outer,
            ImageInventory inventory) {
        // The caller is notified first and the chain is advanced second, so an exception thrown
        // from the caller's success skips chain.next().
        outer.val$completion.success(inventory);
        outer.val$chain.next();
    }

    static final void success_aroundBody2(ImageStoreBackupStorageManagerImpl$17$1 outer,
            ImageInventory inventory) {
        // Places the single-call advice inside the async-backup one; the closure carries {outer,
        // inventory} for success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(outer,
                new ImageStoreBackupStorageManagerImpl$17$1$AjcClosure1(new Object[] { outer, inventory }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ImageStoreBackupStorageManagerImpl$17$1$AjcClosure7(new Object[] { this, errorCode }));
    }

    static final void fail_aroundBody4(ImageStoreBackupStorageManagerImpl$17$1 outer,
            ErrorCode errorCode) {
        // Same order as on success: report to the caller, then advance the chain.
        outer.val$completion.fail(errorCode);
        outer.val$chain.next();
    }

    static final void fail_aroundBody6(ImageStoreBackupStorageManagerImpl$17$1 outer,
            ErrorCode code) {
        // Failure counterpart of success_aroundBody2, using closure 5 as the innermost step.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(outer,
                new ImageStoreBackupStorageManagerImpl$17$1$AjcClosure5(new Object[] { outer, code }));
    }
}
