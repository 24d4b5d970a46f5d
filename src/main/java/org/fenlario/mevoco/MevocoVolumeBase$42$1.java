/*
 * Completion that reports the outcome of a QoS deletion. success stores the returned
 * VolumeInventory on the delete-QoS event and fail stores the error. Both then publish the event
 * on the bus reached through owner.this$0 and call next on the chain. Each entry first sets the
 * thread context. AsyncBackupAspect's around advice then runs a closure into the matching
 * *_aroundBody2 or fail_aroundBody6 method, which wraps the body in CompletionSingleCallAspect's
 * advice through a second closure.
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
import org.fenlario.header.volume.APIDeleteVolumeQosEvent;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$42$1 extends ReturnValueCompletion<VolumeInventory> {
    /**
     * Its this$0 field supplies the bus used for publishing.
     */
    final MevocoVolumeBase$42 owner;
    private final APIDeleteVolumeQosEvent evt;
    private final SyncTaskChain chain;

    MevocoVolumeBase$42$1(MevocoVolumeBase$42 task, AsyncBackup parent, AsyncBackup[] backups, APIDeleteVolumeQosEvent evt, SyncTaskChain chain) {
        super(parent, backups);

        this.owner = task;
        this.evt = evt;
        this.chain = chain;
        // Only the thread-context after-advice runs here; there is no mask-words advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, returnValue};
        // Closure3 calls success_aroundBody2, and its Closure1 then calls success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoVolumeBase$42$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, err};
        // Closure7 calls fail_aroundBody6, and its Closure5 then calls fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoVolumeBase$42$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MevocoVolumeBase$42$1 completion, VolumeInventory returnValue) {
        completion.evt.setInventory(returnValue);
        completion.owner.this$0.bus.publish(completion.evt);
        // next runs after publish on both paths, so the event is out before the chain continues.
        completion.chain.next();
    }

    static final void success_aroundBody2(MevocoVolumeBase$42$1 completion, VolumeInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MevocoVolumeBase$42$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$42$1 completion, ErrorCode err) {
        // The error goes on the same evt object that the success path would fill with an
        // inventory.
        completion.evt.setError(err);
        completion.owner.this$0.bus.publish(completion.evt);
        completion.chain.next();
    }

    static final void fail_aroundBody6(MevocoVolumeBase$42$1 completion, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, err};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MevocoVolumeBase$42$1$AjcClosure5(args));
    }
}
