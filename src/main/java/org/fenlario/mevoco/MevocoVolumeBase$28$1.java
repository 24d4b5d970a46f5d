/*
 * Completion for the extension chain run on one snapshot inventory; it turns that chain's outcome
 * into calls on the enclosing While loop's WhileCompletion. success and fail each first apply
 * SetThreadContextAspect, then pass through two nested around-advice layers, AsyncBackupAspect and
 * CompletionSingleCallAspect. Each layer proceeds through a closure object into the next static
 * body. Success ends in compl.done(); failure records the error with addError and then calls
 * allDone instead of done.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVolumeBase$28$1 extends org.fenlario.header.core.Completion {
    MevocoVolumeBase$28$1(MevocoVolumeBase$28 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion compl) {
        super(backup, backups);
        this.outer = outer;
        this.compl = compl;
        // Runs the HasThreadContextAspect after-advice on the new instance, after both fields have
        // been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // woven chain: AsyncBackupAspect, then CompletionSingleCallAspect, then the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MevocoVolumeBase$28$1$AjcClosure3(args));
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // woven chain: AsyncBackupAspect, then CompletionSingleCallAspect, then the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is the completion and index 1 the error. The closures read the error back from
        // index 1, so this order must stay in step with them.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MevocoVolumeBase$28$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoVolumeBase$28$1 completion) {
        completion.compl.done();
    }

    static final void success_aroundBody2(MevocoVolumeBase$28$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new MevocoVolumeBase$28$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the error is added to the WhileCompletion before allDone is called,
     * so it is already recorded at that point.
     */
    static final void fail_aroundBody4(MevocoVolumeBase$28$1 completion, ErrorCode errorCode) {
        completion.compl.addError(errorCode);
        completion.compl.allDone();
    }

    static final void fail_aroundBody6(MevocoVolumeBase$28$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new MevocoVolumeBase$28$1$AjcClosure5(args));
    }

    final MevocoVolumeBase$28 outer;

    private final org.fenlario.header.core.WhileCompletion compl;
}
