/*
 * Completion that reports the outcome of a Ceph install-path download to a waiting caller and then
 * releases a sync task chain. success() and fail() set thread context first, then hand a closure
 * to AsyncBackupAspect's around advice. success_aroundBody2 and fail_aroundBody6 wrap the bodies
 * success_aroundBody0 and fail_aroundBody4 in CompletionSingleCallAspect. Both bodies forward to
 * the caller's ReturnValueCompletion and then call chain.next(); the $3 task builds this object
 * from the completion and chain it holds.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MediatorDownloadParam;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1 extends Completion {
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$3 outer;

    /**
     * ab and others go to the Completion superclass as backups; $3 passes the caller's completion
     * as ab and the chain as the only other. HasThreadContextAspect's after advice runs last, once
     * every field is set.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1(CephPrimaryToImageStoreBackupStorageMediatorImpl$3 outer,
            AsyncBackup ab, AsyncBackup[] others, ReturnValueCompletion completion,
            MediatorDownloadParam dparam, SyncTaskChain chain){
        super(ab,others);
        this.outer = outer;
        this.completion = completion;
        this.dparam = dparam;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The caller's completion, which receives the install path or the error; $3 also passes it in
     * as the ab backup.
     */
    private final ReturnValueCompletion completion;

    /**
     * Supplies the install path handed back on success; failure does not read it.
     */
    private final MediatorDownloadParam dparam;

    /**
     * The chain this download runs in; both outcome bodies call next() on it, so the chain moves
     * on whatever the result.
     */
    private final SyncTaskChain chain;

    /**
     * Reports dparam.getInstallPath() first and only then calls chain.next(), so the caller has
     * the path before the chain advances. Without next(), this completion would never release the
     * chain.
     */
    static final void success_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1 self) {
        self.completion.success(self.dparam.getInstallPath());
        self.chain.next();
    }

    /**
     * Thread context is set before anything else; the closure handed to AsyncBackupAspect carries
     * only this.
     */
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect _backupAspect = AsyncBackupAspect.aspectOf();
        _backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Mirrors success_aroundBody0: the error goes to the caller unchanged, and the chain is still
     * advanced, so a failed download does not hold up later tasks.
     */
    static final void fail_aroundBody4(CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1 self, ErrorCode err) {
        self.completion.fail(err);
        self.chain.next();
    }

    /**
     * Same order as success(): thread context first, then AsyncBackupAspect's around advice, with
     * the closure carrying this and err.
     */
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect _backupAspect = AsyncBackupAspect.aspectOf();
        _backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure7(new Object[]{this,err}));
    }

    // runs the original success body under the single-call guard
    static final void success_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure1(new Object[]{self}));
    }

    // runs the original fail body under the single-call guard
    static final void fail_aroundBody6(CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1 self, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure5(new Object[]{self,err}));
    }
}
