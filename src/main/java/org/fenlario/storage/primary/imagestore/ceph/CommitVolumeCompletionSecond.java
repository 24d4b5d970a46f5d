/*
 * Connects a Completion to a FlowTrigger the same way CommitVolumeCompletionFirst does: success
 * moves the flow to its next step, and fail passes the ErrorCode to trigger.fail. Each callback
 * sets thread context, then runs through two layers of around advice. AsyncBackupAspect is the
 * outer layer and CompletionSingleCallAspect the inner one, and each is reached by a closure that
 * calls back into a static helper here. The only state is the trigger, which the constructor sets.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CommitVolumeCompletionSecond extends Completion {
    /**
     * Target of triggerNext and triggerFail; it is final and assigned once.
     */
    private final FlowTrigger trigger;

    CommitVolumeCompletionSecond(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
        // After advice from HasThreadContextAspect runs on the object once the trigger field is
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure3 gets the completion from index 0 and continues to successGuarded.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CommitVolumeCompletionSecondClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error is stored at index 1, where Closure7 reads it to pass on to failGuarded.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CommitVolumeCompletionSecondClosure7(args));
    }

    static final void triggerNext(CommitVolumeCompletionSecond completion) {
        completion.trigger.next();
    }

    /**
     * Inner layer of the success path: runs Closure1, and so trigger.next, under
     * CompletionSingleCallAspect's around advice.
     */
    static final void successGuarded(CommitVolumeCompletionSecond completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CommitVolumeCompletionSecondClosure1(args));
    }

    static final void triggerFail(CommitVolumeCompletionSecond completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Inner layer of the failure path: puts the error at index 1 of a new state array for
     * Closure5, which calls triggerFail inside CompletionSingleCallAspect's advice.
     */
    static final void failGuarded(CommitVolumeCompletionSecond completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CommitVolumeCompletionSecondClosure5(args));
    }
}
