/*
 * Queues HA for one VM as a ChainTask, using a sync signature built from the VM uuid. run sets the
 * thread context, then goes through the async-backup around advice into runChain. runChain gets a
 * worker from the hypervisor factory for this VM and starts it with an HA completion, which calls
 * chain.next once the outcome is known. The retry flag passes unchanged from this task to that
 * completion.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.VmInstanceInventory;

class HaManagerImpl$9 extends ChainTask
{
    /**
     * Read by the completion to reach the bus and to submit the retry GC job.
     */
    final HaManagerImpl manager;
    private final VmInstanceInventory vm;
    private final HaHypervisorFactory factory;
    private final boolean retryOnFailure;
    
    HaManagerImpl$9(final HaManagerImpl manager, final AsyncBackup asyncBackup, final AsyncBackup[] asyncBackups, final VmInstanceInventory vm, final HaHypervisorFactory factory, final boolean retryOnFailure) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.vm = vm;
        this.factory = factory;
        this.retryOnFailure = retryOnFailure;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public String getSyncSignature() {
        // Example: a VM with uuid abc gives the signature ha-vm-abc, which getName also returns.
        return String.format("ha-vm-%s", this.vm.getUuid());
    }
    
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The closure captures this in slot 0 and the chain in slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this, new HaManagerImpl$9$AjcClosure1(new Object[] { this, chain }));
    }
    
    public String getName() {
        return this.getSyncSignature();
    }
    
    static final void runChain(final HaManagerImpl$9 task, final SyncTaskChain chain) {
        final HaHypervisorWorker worker = task.factory.createHaWorker(task.vm);
        // The chain is passed twice, as the completion's async backup and as the chain it
        // advances; the backup array is empty.
        worker.start(new HaManagerImpl$9$1(task, chain, new AsyncBackup[0], task.vm, chain, task.retryOnFailure));
    }
}
