/*
 * Receives the result of the job that downloads an image into the primary storage cache and hands
 * it back to the flow. Both success and fail first run thread-context advice, then pass through
 * async-backup advice and then single-call advice. Each layer is reached through a closure whose
 * run method calls the next static step. A successful result becomes owner.imageCache before the
 * trigger advances, which is the value CreateVolumeFromCacheFlow later passes to the mediator.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class DownloadImageToCacheCompletion extends ReturnValueCompletion<ImageCacheInventory> {
    /**
     * notifyImageCache reaches flow.owner through this field to publish the cache inventory.
     */
    final DownloadImageToCacheFlow flow;
    private final FlowTrigger trigger;

    DownloadImageToCacheCompletion(DownloadImageToCacheFlow flow, AsyncBackup backup, AsyncBackup[]
	    backups, FlowTrigger trigger) {
	this.flow = flow;
	this.trigger = trigger;
	super(backup, backups);
	// Runs after the fields and the superclass are set, so the thread-context advice is handed a
	// fully built completion.
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageCacheInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Chain: Closure3 calls successSingleCall, whose single-call advice runs Closure1, which
        // calls notifyImageCache.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DownloadImageToCacheCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Chain: Closure7 calls failSingleCall, whose single-call advice runs Closure5, which
        // calls notifyFailure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DownloadImageToCacheCompletion$AjcClosure7(args));
    }

    static final void notifyImageCache(DownloadImageToCacheCompletion self, ImageCacheInventory returnValue) {
        // Storing the inventory before next() means a following step reading owner.imageCache sees
        // this download's result.
        self.flow.owner.imageCache = returnValue;
        self.trigger.next();
    }

    // makes sure the success body runs at most once
    static final void successSingleCall(DownloadImageToCacheCompletion self, ImageCacheInventory inventory) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = inventory;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new DownloadImageToCacheCompletion$AjcClosure1(args));
    }

    static final void notifyFailure(DownloadImageToCacheCompletion self, ErrorCode errorCode) {
        // owner.imageCache is left untouched; the error reaches the flow only through the trigger.
        self.trigger.fail(errorCode);
    }

    // makes sure the failure body runs at most once
    static final void failSingleCall(DownloadImageToCacheCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new DownloadImageToCacheCompletion$AjcClosure5(args));
    }
}
