/*
 * Chain task that performs HA for one VM, queued under a signature built from the VM uuid. run
 * sets the thread context and passes through an async-backup around advice. Its closure calls
 * run_aroundBody2, which wraps run_aroundBody0 in a log-safe advice. run_aroundBody0 gets a
 * hypervisor-specific worker from the factory and starts it with a HaManagerImpl$14$1 completion.
 * That completion calls chain.next() when the worker reports.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.VmInstanceInventory;

class HaManagerImpl$14 extends ChainTask {
    final HaManagerImpl manager;

    private final VmInstanceInventory vm;

    private final HaHypervisorFactory factory;

    private final VmHaTaskTracker tracker;

    /**
     * Passed unchanged to the completion, which decides on failure whether to submit a GC job.
     */
    private final boolean retryOnFailure;

    HaManagerImpl$14(final HaManagerImpl haManagerImpl, final AsyncBackup backup, final AsyncBackup[] backups, final VmInstanceInventory vm, final HaHypervisorFactory factory, final VmHaTaskTracker tracker, final boolean retryOnFailure) {
        this.manager = haManagerImpl;
        this.vm = vm;
        this.factory = factory;
        this.tracker = tracker;
        this.retryOnFailure = retryOnFailure;
        super(backup, backups);
        // The try/finally makes the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * For example, a VM with uuid "abc" yields "ha-vm-abc". getName and getDeduplicateString
     * return this same string, so all three identify the same queue.
     */
    public String getSyncSignature() {
        return String.format("ha-vm-%s", this.vm.getUuid());
    }

    /**
     * Allows at most one pending task under this signature.
     */
    protected int getMaxPendingTasks() {
        return 1;
    }

    protected String getDeduplicateString() {
        return this.getSyncSignature();
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this, chain };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HaManagerImpl$14$AjcClosure3(array));
    }

    public String getName() {
        return this.getSyncSignature();
    }

    static final void run_aroundBody0(final HaManagerImpl$14 self, final SyncTaskChain chain) {
        final HaHypervisorWorker haWorker = self.factory.createHaWorker(self.vm);
        // The chain is passed both as the completion's backup and as the chain it later advances.
        // An empty backup array is passed.
        haWorker.start(new HaManagerImpl$14$1(self, chain, new AsyncBackup[0], self.tracker, chain, self.vm, self.retryOnFailure));
    }

    static final void run_aroundBody2(final HaManagerImpl$14 self, final SyncTaskChain syncTaskChain) {
        final LogSafeAspect aspectOf = LogSafeAspect.aspectOf();
        final Object[] array = { self, syncTaskChain };
        aspectOf.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new HaManagerImpl$14$AjcClosure1(array));
    }
}
