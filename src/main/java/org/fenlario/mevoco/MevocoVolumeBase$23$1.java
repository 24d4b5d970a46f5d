/*
 * A per-job completion for the full-snapshot loop in MevocoVolumeBase$23. On success it finishes
 * the current While iteration. On failure it first appends the error to the shared ErrorCodeList
 * and then finishes the iteration, so one failed job does not stop the loop. Each public method
 * sets the thread context, then passes through AsyncBackupAspect and CompletionSingleCallAspect in
 * turn. The real work runs only when the closure chain reaches success_aroundBody0 or
 * fail_aroundBody4.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$23$1 extends Completion {
    final MevocoVolumeBase$23 outer;
    /**
     * Belongs to the While loop; calling done() on it ends this job's iteration whichever way the
     * job turned out.
     */
    private final WhileCompletion whileCompletion;
    /**
     * The same list that MevocoVolumeBase$23$2 inspects after the loop, so the errors of all jobs
     * accumulate here.
     */
    private final ErrorCodeList errList;

    MevocoVolumeBase$23$1(MevocoVolumeBase$23 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errList) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MevocoVolumeBase$23$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MevocoVolumeBase$23$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoVolumeBase$23$1 completion) {
        completion.whileCompletion.done();
    }

    static final void success_aroundBody2(MevocoVolumeBase$23$1 completion) {
        Object[] args = new Object[]{completion};
        // The inner layer: the success path is AsyncBackupAspect, then AjcClosure3, then this
        // method, then CompletionSingleCallAspect, then AjcClosure1, then success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MevocoVolumeBase$23$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$23$1 completion, ErrorCode errorCode) {
        // The error is added before done() so that the final check in MevocoVolumeBase$23$2
        // already sees it.
        completion.errList.getCauses().add(errorCode);
        completion.whileCompletion.done();
    }

    static final void fail_aroundBody6(MevocoVolumeBase$23$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[]{completion, errorCode};
        // This mirrors the success path, with AjcClosure7 and AjcClosure5 carrying the ErrorCode
        // through both layers.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MevocoVolumeBase$23$1$AjcClosure5(args));
    }
}
