/*
 * Turns an install-path string into an InstantiateVolumeOnPrimaryStorageReply and passes it to an
 * outer completion. Both success and fail first run thread-context advice, then pass through
 * async-backup advice and then single-call advice. Each layer is reached through a closure whose
 * run method calls the next static step. On success the volume from the original request gets the
 * path and the qcow2 format; on failure the error is forwarded unchanged.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class VolumeInstallPathCompletion extends ReturnValueCompletion<String> {
    /**
     * Held alongside the request and outer completion, but none of the methods shown here read it.
     */
    final ZsesKvmBackend backend;
    /**
     * The request whose volume inventory becomes the reply's volume.
     */
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    /**
     * Raw ReturnValueCompletion, so success accepts the reply object without a type check.
     */
    private final ReturnValueCompletion completion;

    VolumeInstallPathCompletion(ZsesKvmBackend zsesBackend, AsyncBackup backup, AsyncBackup[]
	    backups, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReturnValueCompletion
		    completion) {
	this.backend = zsesBackend;
	this.msg = msg;
	this.completion = completion;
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
	// Chain: Closure3 calls successSingleCall, whose single-call advice runs Closure1, which calls
	// notifyVolumeReady.
	aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
		new VolumeInstallPathCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
	AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	Object[] args = new Object[2];
	args[0] = this;
	args[1] = errorCode;
	// Chain: Closure7 calls failSingleCall, whose single-call advice runs Closure5, which calls
	// notifyFailure.
	aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
		new VolumeInstallPathCompletion$AjcClosure7(args));
    }

    static final void notifyVolumeReady(VolumeInstallPathCompletion self, String answer) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        // The volume is taken from the request and changed in place rather than built anew.
        VolumeInventory vol = self.msg.getVolume();
        vol.setInstallPath(answer);
        // The format is always set to qcow2, whatever the answer was; for example, answer "p"
        // gives installPath "p" and format "qcow2".
        vol.setFormat("qcow2");
        reply.setVolume(vol);
        // The outer completion is called only after the reply is fully built.
        self.completion.success(reply);
    }

    // makes sure the success body runs at most once
    static final void successSingleCall(VolumeInstallPathCompletion self, String answer) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = answer;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeInstallPathCompletion$AjcClosure1(args));
    }

    static final void notifyFailure(VolumeInstallPathCompletion self, ErrorCode errorCode) {
        // No reply is built on failure; the error code goes to the outer completion unchanged.
        self.completion.fail(errorCode);
    }

    // makes sure the failure body runs at most once
    static final void failSingleCall(VolumeInstallPathCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeInstallPathCompletion$AjcClosure5(args));
    }
}
