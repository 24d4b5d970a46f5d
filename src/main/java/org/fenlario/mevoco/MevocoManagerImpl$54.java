/*
 * Flow step that turns the templated-VM creation request into a clone request and sends it. It
 * builds a CloneVmInstanceMsg from the API message and keeps the builder's list of new data disks
 * in the shared chunk. It passes the message to MevocoManagerImpl.access$16 together with a
 * completion that advances this flow on success or fails it on error.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceMessageBuilder;
import org.fenlario.header.vm.CloneVmInstanceMsg;

class MevocoManagerImpl$54 extends NoRollbackFlow {
    String __name__ = "create-vm-from-templated-cache";

    final MevocoManagerImpl impl;
    private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;

    MevocoManagerImpl$54(MevocoManagerImpl impl, APICreateVmInstanceFromTemplatedVmInstanceMsg msg,
            MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        super();
        this.impl = impl;
        this.msg = msg;
        this.chunk = chunk;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CloneVmInstanceMessageBuilder cloneVmInstanceMessageBuilder = new CloneVmInstanceMessageBuilder(msg);
        // Must be saved before the clone is sent, because the add-volume step uses this list both
        // to decide whether it is skipped and to know which disks to create.
        chunk.newVolumeDiskAOs = cloneVmInstanceMessageBuilder.getNewVolumeDiskAOs();
        CloneVmInstanceMsg clmsg = cloneVmInstanceMessageBuilder.buildCloneVmInstanceMsg();

        // The trigger is passed twice: once as the completion's async backup and once as the
        // trigger it advances or fails.
        MevocoManagerImpl.access$16(impl, clmsg,
                new MevocoManagerImpl$54$1(this, trigger, new AsyncBackup[0], msg, chunk, trigger));
    }

}
