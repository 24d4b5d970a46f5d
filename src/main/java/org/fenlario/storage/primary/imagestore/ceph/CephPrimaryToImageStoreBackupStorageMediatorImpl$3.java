/*
 * Chain task that downloads an image's bits to a Ceph install path and hands that path to a
 * caller's completion. run() sets thread context, then goes through AsyncBackupAspect via closure
 * 3 and LogSafeAspect via closure 1. It ends at run_aroundBody0, which calls the mediator's
 * access$7 with dparam and a $3$1 completion. That completion forwards the result and calls
 * chain.next() once the download ends.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.MediatorDownloadParam;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$3 extends ChainTask {

    final CephPrimaryToImageStoreBackupStorageMediatorImpl impl;

    /**
     * The download request; its image UUID keys the sync signature, and the request is passed on
     * to access$7.
     */
    private final MediatorDownloadParam dparam;

    /**
     * Keyed by image UUID, so two downloads of the same image share a signature; for UUID "img-1"
     * it yields "download-bits-to-ceph-installpath-img-1".
     */
    public String getSyncSignature(){
        return String.format("download-bits-to-ceph-installpath-%s",dparam.getImage().getInventory().getUuid());
    }

    private final ReturnValueCompletion completion;

    /**
     * PassMaskWordsAspect's after advice sits in a finally block, so it runs even if
     * HasThreadContextAspect's advice throws.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$3(CephPrimaryToImageStoreBackupStorageMediatorImpl impl,
            AsyncBackup ab, AsyncBackup[] others, MediatorDownloadParam dparam,
            ReturnValueCompletion completion) {
        super(ab, others);
        this.impl = impl;
        this.dparam = dparam;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Builds the $3$1 completion with the caller's completion as primary backup and the chain as
     * the only extra backup. It also hands over the same chain, so the completion can call next()
     * when the download ends.
     */
    static final void run_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$3 self, SyncTaskChain chain) {

                CephPrimaryToImageStoreBackupStorageMediatorImpl.access$7(self.impl, self.dparam, new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1(self, self.completion, new AsyncBackup[]{chain}, self.completion, self.dparam, chain));

    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect _backupAspect = AsyncBackupAspect.aspectOf();
        _backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure3(new Object[]{this,chain}));
    }

    /**
     * Reuses the sync signature as the task name, so names are per image as well.
     */
    public java.lang.String getName(){
        return getSyncSignature();
    }

    // runs the original task body under the log-safe aspect
    static final void run_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl$3 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure1(new Object[]{self,chain}));
    }
}
