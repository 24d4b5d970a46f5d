/*
 * Instantiates the extra data disks of one cloned VM as a shared flow. It adds one
 * VmInstantiateOtherDiskFlow per entry in chunk.newVolumeDiskAOs, and the chain ends in either the
 * done handler or the error handler. Both handlers finish the enclosing While iteration. A failure
 * is recorded on the clone's inventory rather than being passed on, so the other clones go on.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.compute.vm.VmInstantiateOtherDiskFlow;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoManagerImpl$3$2 extends ShareFlow {
    final MevocoManagerImpl$3 outer;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    private final WhileCompletion whileCompletion;
    private final CloneVmInstanceInventory vmInv;

    MevocoManagerImpl$3$2(MevocoManagerImpl$3 o2, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk createVmInstanceFromTemplatedVmInstanceChunk,
            WhileCompletion whileCompletion, CloneVmInstanceInventory inv) {
        this.outer = o2;
        this.chunk = createVmInstanceFromTemplatedVmInstanceChunk;
        this.whileCompletion = whileCompletion;
        this.vmInv = inv;
    }

    @Override
    public void setup() {
        // The disk flows are added in list order, one for each disk.
        chunk.newVolumeDiskAOs.forEach(diskAO -> {
            flow(new VmInstantiateOtherDiskFlow(diskAO));
        });

        done(new FlowDoneHandler(whileCompletion) {
            @Override
            public void handle(Map data) {
                // Finishing the iteration here lets the While move on to its next clone.
                whileCompletion.done();
            }
        });

        error(new FlowErrorHandler(whileCompletion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The error is stored on this clone's inventory; done is still called, so the loop
                // is not stalled by one clone's disk failure.
                vmInv.setError(errCode);
                whileCompletion.done();
            }
        });
    }
}
