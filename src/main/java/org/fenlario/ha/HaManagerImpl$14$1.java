/*
 * Completion given to a hypervisor HA worker. Its callbacks record the outcome of one VM's HA
 * attempt on the tracker, then advance the sync task chain. The public success and fail methods
 * set the thread context and go through an async-backup around advice. Its closure reaches a
 * second body that wraps the real work in a single-call advice. noNeed skips both layers. Every
 * outcome ends in chain.next(), which lets the chain move on to its next task.
 */
package org.fenlario.ha;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.HaCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class HaManagerImpl$14$1 extends HaCompletion {
    final HaManagerImpl$14 parent;

    private final VmHaTaskTracker tracker;

    private final SyncTaskChain chain;

    private final VmInstanceInventory vm;

    /**
     * When true, a failed attempt also submits a never-stop VM GC job for this VM through the
     * outer manager.
     */
    private final boolean retryOnFailure;

    HaManagerImpl$14$1(final HaManagerImpl$14 outer, final AsyncBackup backup, final AsyncBackup[] backups, final VmHaTaskTracker tracker, final SyncTaskChain chain, final VmInstanceInventory vm, final boolean retryOnFailure) {
        this.parent = outer;
        this.tracker = tracker;
        this.chain = chain;
        this.vm = vm;
        this.retryOnFailure = retryOnFailure;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void noNeed(String reason) {
        HaManagerImpl.logger.debug(reason);
        this.tracker.track(VmHaTaskTracker.Process.noNeed, reason);
        this.chain.next();
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$14$1$AjcClosure3(array));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this, errorCode };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$14$1$AjcClosure7(array));
    }

    /**
     * Innermost success work: tracks a success step with a localized message, then releases the
     * chain.
     */
    static final void success_aroundBody0(final HaManagerImpl$14$1 self) {
        self.tracker.track(VmHaTaskTracker.Process.success, Platform.i18n("HA is successfully completed", new Object[0]));
        self.chain.next();
    }

    static final void success_aroundBody2(final HaManagerImpl$14$1 self) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        final Object[] array = { self };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new HaManagerImpl$14$1$AjcClosure1(array));
    }

    /**
     * Innermost failure work: logs the VM's name and uuid with the error, and stores the error on
     * the tracker before tracking the failure step.
     */
    static final void fail_aroundBody4(final HaManagerImpl$14$1 self, final ErrorCode errorCode) {
        HaManagerImpl.logger.debug(String.format("failed to perform HA to the vm[name:%s, uuid:%s], %s", self.vm.getName(), self.vm.getUuid(), errorCode));
        self.tracker.error(errorCode);
        self.tracker.track(VmHaTaskTracker.Process.failure, Platform.i18n("Failed to HA the VM", new Object[0]));
        // With retryOnFailure false only the tracker updates and chain.next() happen; with true,
        // the GC job is submitted before the chain is released.
        if (self.retryOnFailure) {
            self.parent.manager.submitNeverStopVmGCJob(self.vm);
        }
        self.chain.next();
    }

    static final void fail_aroundBody6(final HaManagerImpl$14$1 self, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        final Object[] array = { self, errorCode };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new HaManagerImpl$14$1$AjcClosure5(array));
    }
}
