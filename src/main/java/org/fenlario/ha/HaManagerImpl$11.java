/*
 * Completion callback that records the outcome of a VM HA run in a VmHaTaskTracker and, for any
 * failure except SysErrors.INTERNAL, asks the HA manager to schedule the never-stop VM GC job.
 * success() and fail() each pass a closure to an AsyncBackupAspect around advice. That closure
 * calls a static body which wraps the real work in a CompletionSingleCallAspect around advice,
 * whose own closure finally runs trackSuccess or trackFailure. The constructor ends with a
 * HasThreadContextAspect after-advice call, and each callback begins with a SetThreadContextAspect
 * before-advice call.
 */
package org.fenlario.ha;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.vm.VmInstanceInventory;

class HaManagerImpl$11 extends Completion {
    /**
     * May be null, and trackSuccess and trackFailure then do nothing.
     */
    private final VmHaTaskTracker tracker;
    /**
     * The VM handed to submitNeverStopVmGCJob when a failure is not internal.
     */
    private final VmInstanceInventory vmInv;
    /**
     * Outer manager, used here only to submit the GC job.
     */
    final HaManagerImpl haManager;

    HaManagerImpl$11(HaManagerImpl haManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] toWaits, VmHaTaskTracker tracker,
                     VmInstanceInventory vmInv) {
        this.haManager = haManagerImpl;
        this.tracker = tracker;
        this.vmInv = vmInv;
        super(asyncBackup, toWaits);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf()
                .ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Hands AjcClosure3 to the around advice, so success_aroundBody2 runs only if the advice
        // proceeds through the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new HaManagerImpl$11$AjcClosure3(new Object[] {
                        this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        final ErrorCode errorCode1 = errorCode;
        SetThreadContextAspect.aspectOf()
                .ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Packs this at index 0 and the error code at index 1, the layout that AjcClosure7 and
        // then AjcClosure5 read back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new HaManagerImpl$11$AjcClosure7(new Object[] {this,
                        errorCode1}));
    }

    /**
     * Does nothing for a null tracker; otherwise marks the task as success with a localized
     * message.
     */
    private void trackSuccess(VmHaTaskTracker tracker) {
        if (tracker != null) {
            tracker.track(VmHaTaskTracker.Process.success, Platform.i18n("HA is successfully completed"));
        }
    }

    /**
     * Stores the error code first, then tracks the failure step; a null tracker skips both.
     */
    private void trackFailure(VmHaTaskTracker tracker, ErrorCode errorCode) {
        if (tracker != null) {
            tracker.error(errorCode);
            tracker.track(VmHaTaskTracker.Process.failure, Platform.i18n("Failed to HA the VM"));
        }
    }

    /**
     * Innermost success body, reached through AjcClosure1.
     */
    static final void success_aroundBody0(HaManagerImpl$11 ajc$this) {
        ajc$this.trackSuccess(ajc$this.tracker);
    }

    /**
     * Middle success layer: wraps the innermost body in the CompletionSingleCallAspect advice
     * through AjcClosure1.
     */
    static final void success_aroundBody2(HaManagerImpl$11 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new HaManagerImpl$11$AjcClosure1(new Object[] {
                        ajc$this}));
    }

    /**
     * Innermost failure body, reached through AjcClosure5; the tracker is updated even when no GC
     * job follows.
     */
    static final void fail_aroundBody4(HaManagerImpl$11 ajc$this, ErrorCode errorCode) {
        ajc$this.trackFailure(ajc$this.tracker, errorCode);
        // internal errors do not schedule the never-stop GC job
        if (!errorCode.isError(SysErrors.INTERNAL)) {
            ajc$this.haManager.submitNeverStopVmGCJob(ajc$this.vmInv);
        }
    }

    /**
     * Middle failure layer, passing the same this and error-code layout on to AjcClosure5.
     */
    static final void fail_aroundBody6(HaManagerImpl$11 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new HaManagerImpl$11$AjcClosure5(new Object[] {ajc$this,
                        errorCode}));
    }

}
