/*
 * Completion for a step that cannot fail: once done is called, it reloads this$0.self and succeeds
 * the wrapped completion. done runs thread-context before-advice and then AsyncBackupAspect around
 * advice, which reaches done_aroundBody2 through AjcClosure3. That method adds
 * CompletionSingleCallAspect advice, which reaches the body done_aroundBody0 through AjcClosure1.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class ImageStoreBackupStorage$42$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$42 outer;
    private final Completion completion;

    ImageStoreBackupStorage$42$1(ImageStoreBackupStorage$42 outer, AsyncBackup[] backups, Completion completion) {
        super(backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ImageStoreBackupStorage$42$1$AjcClosure3(args));
    }

    static final void done_aroundBody0(ImageStoreBackupStorage$42$1 target) {
        // The reload comes before success, so whatever the completion resumes reads the stored
        // record and not the copy held before the step.
        target.outer.this$0.self = target.outer.this$0.dbf.reload(target.outer.this$0.self);
        target.completion.success();
    }

    /**
     * Sits between the two advice layers: the single-call advice it invokes wraps only
     * done_aroundBody0.
     */
    static final void done_aroundBody2(ImageStoreBackupStorage$42$1 target) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = target;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(target,
                new ImageStoreBackupStorage$42$1$AjcClosure1(args));
    }
}
