/*
 * Handles the result of initFromAgent, which a ping starts when it reports that the agent has no
 * uuid. On success it switches the owning storage to Connected and chains
 * ImageStoreBackupStorage$41$1$1, which reloads the storage record and then succeeds the wrapped
 * completion. On failure it forwards the error code unchanged to that same completion. Each public
 * method runs thread-context before-advice, then AsyncBackupAspect around advice, then
 * CompletionSingleCallAspect around advice, and only then the aroundBody0 or aroundBody4 body.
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

class ImageStoreBackupStorage$41$1 extends Completion {
    /**
     * The ping callback that created this one; success_aroundBody0 reaches the storage through
     * outer.outer.
     */
    final ImageStoreBackupStorage$41 outer;
    /**
     * The ping's completion, the single result target for both the success and the failure branch.
     */
    private final Completion completion;

    ImageStoreBackupStorage$41$1(ImageStoreBackupStorage$41 outer, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // AjcClosure3 leads to success_aroundBody2 rather than straight to the body, so the
        // single-call layer runs inside this advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ImageStoreBackupStorage$41$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 leads through fail_aroundBody6, so both advice layers wrap fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ImageStoreBackupStorage$41$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(ImageStoreBackupStorage$41$1 target) {
        // target.completion is both the only AsyncBackup entry and the completion to succeed.
        // Success is reported only once changeStatus calls done on the new callback.
        target.outer.outer.changeStatus(BackupStorageStatus.Connected,
                new ImageStoreBackupStorage$41$1$1(target, new AsyncBackup[]{target.completion}, target.completion));
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$41$1 target) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = target;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target,
                new ImageStoreBackupStorage$41$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(ImageStoreBackupStorage$41$1 target, ErrorCode errorCode) {
        target.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ImageStoreBackupStorage$41$1 target, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = target;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target,
                new ImageStoreBackupStorage$41$1$AjcClosure5(args));
    }
}
