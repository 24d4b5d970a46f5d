/*
 * Runs once the status change started by ImageStoreBackupStorage$41$1 finishes: it refreshes the
 * owning storage's self record with dbf.reload and then reports success to the wrapped completion.
 * done first passes through SetThreadContextAspect before-advice and AsyncBackupAspect around
 * advice. done_aroundBody2 then adds CompletionSingleCallAspect around advice before
 * done_aroundBody0 does the work.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ImageStoreBackupStorage$41$1$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$41$1 outer;
    private final Completion completion;

    ImageStoreBackupStorage$41$1$1(ImageStoreBackupStorage$41$1 outer, AsyncBackup[] backups, Completion completion) {
        super(backups);
        this.outer = outer;
        this.completion = completion;
        // Runs last, after outer and completion are assigned, so the HasThreadContextAspect
        // after-advice sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ImageStoreBackupStorage$41$1$1$AjcClosure3(args));
    }

    static final void done_aroundBody0(ImageStoreBackupStorage$41$1$1 target) {
        // Reloads self before reporting success, so the completion's caller reads the record as
        // stored after the change; the result is cast to BackupStorageVO.
        target.outer.outer.outer.self = (BackupStorageVO) target.outer.outer.outer.dbf.reload(target.outer.outer.outer.self);
        target.completion.success();
    }

    /**
     * Second layer: hands this callback to CompletionSingleCallAspect's around advice, whose
     * closure invokes done_aroundBody0.
     */
    static final void done_aroundBody2(ImageStoreBackupStorage$41$1$1 target) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = target;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(target,
                new ImageStoreBackupStorage$41$1$1$AjcClosure1(args));
    }
}
