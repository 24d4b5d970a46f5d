/*
 * Each outcome goes through three layers of advice before its body runs. First the
 * SetThreadContextAspect before advice runs. Then the AsyncBackupAspect around advice wraps an
 * outer body, and that body wraps the innermost one in the CompletionSingleCallAspect around
 * advice. Only if both around advices proceed does the innermost body update the shared event,
 * publish it and advance the chain. Every args array holds the completion first and the value
 * second, the layout the closures read.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIResizeDataVolumeEvent;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Completion for a data-volume resize. It fills the event with the result or the error, publishes
 * it, then frees the queue.
 */
class MevocoVolumeBase$40$1 extends ReturnValueCompletion<VolumeInventory> {
    final MevocoVolumeBase$40 owner;
    private final APIResizeDataVolumeEvent event;
    private final SyncTaskChain chain;

    /**
     * parent and backups go to ReturnValueCompletion; the task supplies the bus through its
     * volumeBase.
     */
    MevocoVolumeBase$40$1(MevocoVolumeBase$40 task, AsyncBackup parent, AsyncBackup[] backups, APIResizeDataVolumeEvent event, SyncTaskChain chain) {
        super(parent, backups);

        this.owner = task;
        this.event = event;
        this.chain = chain;
        // The HasThreadContextAspect after advice runs here, once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, returnValue};
        // Closure3 carries the completion and inventory into success_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoVolumeBase$40$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        // Closure7 carries the completion and error into fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoVolumeBase$40$1$AjcClosure7(args));
    }

    /**
     * Innermost success body: the inventory goes on the event before publishing, so subscribers
     * see it; chain.next() comes last.
     */
    static final void success_aroundBody0(MevocoVolumeBase$40$1 completion, VolumeInventory returnValue) {
        completion.event.setInventory(returnValue);
        completion.owner.volumeBase.bus.publish(completion.event);
        completion.chain.next();
    }

    static final void success_aroundBody2(MevocoVolumeBase$40$1 completion, VolumeInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MevocoVolumeBase$40$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body, in the same order as the success body but with the error set on the
     * event instead of an inventory.
     */
    static final void fail_aroundBody4(MevocoVolumeBase$40$1 completion, ErrorCode errorCode) {
        completion.event.setError(errorCode);
        completion.owner.volumeBase.bus.publish(completion.event);
        completion.chain.next();
    }

    static final void fail_aroundBody6(MevocoVolumeBase$40$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MevocoVolumeBase$40$1$AjcClosure5(args));
    }
}
