/*
 * Receives the outcome of uploading the committed image to backup storage, then advances or fails
 * the flow chain. Each call to success or fail passes through three layers: the thread-context
 * before advice, AsyncBackupAspect's around advice with Closure3 or Closure7, and
 * CompletionSingleCallAspect's around advice with Closure1 or Closure5. The run of that last
 * closure reaches success_aroundBody0 or fail_aroundBody4. On success the returned path is written
 * into the shared outer object's backupStorageInstallPath, replacing the value the flow passed to
 * uploadBits.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LocalStorageImageStoreKvmBackend$7$4$1 extends ReturnValueCompletion<String> {
    /**
     * The upload flow; through its owner the completion reaches the state that all flows share.
     */
    final LocalStorageImageStoreKvmBackend$7$4 flow;
    LocalStorageImageStoreKvmBackend$7$4$1(LocalStorageImageStoreKvmBackend$7$4 outer, AsyncBackup tracker, AsyncBackup[] chain, FlowTrigger trigger) {
        super(tracker, chain);
        this.flow = outer;
        // This is the same trigger object that the flow also passes in as the tracker.
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    // woven advice: thread context, then async backup, then the single-call guard
    @Override
    public void success(String installPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure3(new Object[]{this, installPath}));
    }

    static final void success_aroundBody0(LocalStorageImageStoreKvmBackend$7$4$1 target, String installPath) {
        // Recorded before next(), so any later flow that reads backupStorageInstallPath sees the
        // path returned by the upload.
        target.flow.owner.backupStorageInstallPath = installPath;
        target.trigger.next();
    }
    static final void success_aroundBody2(LocalStorageImageStoreKvmBackend$7$4$1 completion, String s) {
        // Reached from Closure3.run, it nests the single-call advice inside the async backup
        // advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure1(new Object[]{completion, s}));
    }

    static final void fail_aroundBody4(LocalStorageImageStoreKvmBackend$7$4$1 target, ErrorCode errorCode) {
        target.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(LocalStorageImageStoreKvmBackend$7$4$1 completion, ErrorCode code) {
        // Reached from Closure7.run; the guard then runs Closure5, whose body fails the trigger.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure5(new Object[]{completion, code}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
