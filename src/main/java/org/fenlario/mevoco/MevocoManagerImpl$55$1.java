/*
 * Share flow for a single cloned VM. It queues one VmInstantiateOtherDiskFlow for each new disk
 * recorded in the chunk, then installs a done handler and an error handler. Both handlers finish
 * the same While item, so every VM's chain ends its loop item whether its disks succeed or fail.
 */
package org.fenlario.mevoco;

import org.fenlario.compute.vm.VmInstantiateOtherDiskFlow;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoManagerImpl$55$1 extends ShareFlow {

    final MevocoManagerImpl$55 flow;
    private final CloneVmInstanceInventory vmInv;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    private final WhileCompletion whileCompletion;

    MevocoManagerImpl$55$1(MevocoManagerImpl$55 flow, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk,
            WhileCompletion whileCompletion, CloneVmInstanceInventory vmInv) {
        super();
        this.flow = flow;
        this.chunk = chunk;
        this.whileCompletion = whileCompletion;
        this.vmInv = vmInv;
    }

    @Override
    public void setup() {
        // Every VM gets the same disk list from the chunk; for example, two new disks and three
        // error-free clones give six disk flows across three chains.
        chunk.newVolumeDiskAOs.forEach(diskAO -> {
            flow(new VmInstantiateOtherDiskFlow(diskAO));
        });

        // The While item completion is passed both as the handler's async backup and as the
        // completion it signals.
        done(new MevocoManagerImpl$55$1$1(this, whileCompletion, new AsyncBackup[0], whileCompletion));
        // The error handler also receives this VM's inventory so it can record the failure on it.
        error(new MevocoManagerImpl$55$1$2(this, whileCompletion, new AsyncBackup[0], vmInv, whileCompletion));
    }
}
