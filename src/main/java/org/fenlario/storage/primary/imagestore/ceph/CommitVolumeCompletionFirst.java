/*
 * Connects a Completion callback to a FlowTrigger: success moves the workflow to its next step,
 * and fail passes the ErrorCode to the trigger. Each public callback first sets thread context. It
 * then hands itself to AsyncBackupAspect's around advice, using a closure that calls
 * successGuarded or failGuarded. Those helpers wrap the actual trigger call in
 * CompletionSingleCallAspect's around advice, through a second closure. Success runs through
 * Closure3, successGuarded, Closure1 and triggerNext. Fail runs through Closure7, failGuarded,
 * Closure5 and triggerFail.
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

class CommitVolumeCompletionFirst extends Completion {
    /**
     * The flow step this completion reports to; the constructor sets it once, and only triggerNext
     * and triggerFail use it.
     */
    private final FlowTrigger trigger;

    CommitVolumeCompletionFirst(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
        // HasThreadContextAspect's after advice is applied at the end of construction, once
        // trigger has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The completion sits at index 0 of the closure state; Closure3 receives it and continues
        // to successGuarded.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CommitVolumeCompletionFirstClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 holds the error, which is the slot Closure7 reads it from.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CommitVolumeCompletionFirstClosure7(args));
    }

    static final void triggerNext(CommitVolumeCompletionFirst completion) {
        completion.trigger.next();
    }

    /**
     * Wraps triggerNext in CompletionSingleCallAspect's around advice via Closure1, so
     * trigger.next is reached only through that advice.
     */
    static final void successGuarded(CommitVolumeCompletionFirst completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CommitVolumeCompletionFirstClosure1(args));
    }

    static final void triggerFail(CommitVolumeCompletionFirst completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Copies the error into a fresh state array at index 1 for Closure5, which calls triggerFail
     * inside CompletionSingleCallAspect's advice.
     */
    static final void failGuarded(CommitVolumeCompletionFirst completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CommitVolumeCompletionFirstClosure5(args));
    }
}
