/*
 * Completion wrapper around one volume backup storage reference row. On success it marks the row
 * Ready, saves it with updateAndRefresh and then reports success to the wrapped completion. On
 * failure it removes the row and passes the error on. Each public entry first applies
 * thread-context advice, then runs inside AsyncBackupAspect around advice, and the inner body is
 * wrapped again by CompletionSingleCallAspect. The AjcClosure classes carry the instance and the
 * error code through those layers.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;

class ImageStoreBackupStorageManagerImpl$11 extends Completion {
    final ImageStoreBackupStorageManagerImpl this$0;
    private final Completion val$completion;
    private final VolumeBackupStorageRefVO val$ref;

    ImageStoreBackupStorageManagerImpl$11(ImageStoreBackupStorageManagerImpl imageStoreBackupStorageManagerImpl, AsyncBackup backup, AsyncBackup[] backupArr, VolumeBackupStorageRefVO volumeBackupStorageRefVO, Completion completion) {
        super(backup, backupArr);
        this.this$0 = imageStoreBackupStorageManagerImpl;
        this.val$ref = volumeBackupStorageRefVO;
        this.val$completion = completion;
        // Thread-context advice runs after construction, once the ref and completion fields are
        // already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The call path is AsyncBackupAspect, then AjcClosure3, then success_aroundBody2, which
        // adds the single-call guard, then AjcClosure1, and finally success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ImageStoreBackupStorageManagerImpl$11$AjcClosure3(new Object[]{this}));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The call path is AsyncBackupAspect, then AjcClosure7, then fail_aroundBody6 with the
        // guard, then AjcClosure5, and finally fail_aroundBody4 with the same error code.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ImageStoreBackupStorageManagerImpl$11$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ImageStoreBackupStorageManagerImpl$11 ajc$this) {
        ajc$this.val$ref.setStatus(VolumeBackupStatus.Ready);
        // The row is saved as Ready before the caller is told, so code reacting to success already
        // finds the updated status.
        ajc$this.this$0.dbf.updateAndRefresh(ajc$this.val$ref);
        ajc$this.val$completion.success();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(ImageStoreBackupStorageManagerImpl$11 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new ImageStoreBackupStorageManagerImpl$11$AjcClosure1(new Object[]{ajc$this}));
    }

    static final void fail_aroundBody4(ImageStoreBackupStorageManagerImpl$11 ajc$this, ErrorCode errorCode) {
        // The reference row is removed before the caller hears of the failure, so a failed sync
        // leaves no row behind.
        ajc$this.this$0.dbf.remove(ajc$this.val$ref);
        ajc$this.val$completion.fail(errorCode);
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(ImageStoreBackupStorageManagerImpl$11 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new ImageStoreBackupStorageManagerImpl$11$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
