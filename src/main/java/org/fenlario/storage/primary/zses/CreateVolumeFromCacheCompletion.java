/*
 * Receives the asynchronous result of creating a volume from the image cache and feeds it back
 * into the owning flow. Both success and fail first run thread-context advice, then pass through
 * two nested around-advice layers, async-backup and then single-call. Each layer is reached
 * through a closure whose run method calls the next static step. On success the install path is
 * stored on the flow's owner and the trigger advances; on failure the error goes to the trigger.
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

class CreateVolumeFromCacheCompletion extends ReturnValueCompletion<String> {
    /**
     * notifyInstallPath reaches flow.owner through this field to store the path.
     */
    final CreateVolumeFromCacheFlow flow;
    private final FlowTrigger trigger;

    CreateVolumeFromCacheCompletion(CreateVolumeFromCacheFlow flow, AsyncBackup backup, AsyncBackup[]
	    backups, FlowTrigger trigger) {
	this.flow = flow;
	this.trigger = trigger;
	super(backup, backups);
	// Runs after the fields and the superclass are set, so the thread-context advice is handed a
	// fully built completion.
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Chain: Closure3 calls successSingleCall, whose single-call advice runs Closure1, which
        // finally calls notifyInstallPath.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CreateVolumeFromCacheCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Mirror of success: Closure7 calls failSingleCall, whose advice runs Closure5 and then
        // notifyFailure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CreateVolumeFromCacheCompletion$AjcClosure7(args));
    }

    static final void notifyInstallPath(CreateVolumeFromCacheCompletion self, String returnValue) {
        // The path is stored before next(), so whatever next() starts already sees it on owner.
        self.flow.owner.volumeInstallPath = returnValue;
        self.trigger.next();
    }

    // makes sure the success body runs at most once
    static final void successSingleCall(CreateVolumeFromCacheCompletion self, String installPath) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = installPath;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CreateVolumeFromCacheCompletion$AjcClosure1(args));
    }

    static final void notifyFailure(CreateVolumeFromCacheCompletion self, ErrorCode errorCode) {
        // Nothing is stored on owner here; the failure reaches the flow only through the trigger.
        self.trigger.fail(errorCode);
    }

    // makes sure the failure body runs at most once
    static final void failSingleCall(CreateVolumeFromCacheCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CreateVolumeFromCacheCompletion$AjcClosure5(args));
    }
}
