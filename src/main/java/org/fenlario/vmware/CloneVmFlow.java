/*
 * Shared workflow that clones a VM on an ESX host and answers the clone request. setup registers
 * three steps in order: allocate a VNC port, clone the VM from the source, then mark it running.
 * The done handler and the error handler each reply to the same ESXCloneVmMsg. The vncPort field
 * is shared state that the clone step reads when it builds the VM.
 */
package org.fenlario.vmware;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;

class CloneVmFlow extends ShareFlow {
    int vncPort;
    final ESXHost host;
    private final ESXCloneVmMsg msg;
    private final VmInstanceSpec vmSpec;
    private final VmInstanceVO sourceVo;

    CloneVmFlow(ESXHost host, ESXCloneVmMsg msg, VmInstanceSpec vmSpec, VmInstanceVO sourceVo) {
        this.host = host;
        this.msg = msg;
        this.vmSpec = vmSpec;
        this.sourceVo = sourceVo;
    }

    @Override
    public void setup() {
        flow(new AllocateCloneVncPortFlow(CloneVmFlow.this, vmSpec));
        flow(new StartVmFlow(CloneVmFlow.this, vmSpec, sourceVo));
        flow(new ChangeVmStateFlow(CloneVmFlow.this, vmSpec));

        done(new CloneVmDoneHandler(CloneVmFlow.this, msg, new AsyncBackup[0], msg));
        error(new CloneVmErrorHandler(CloneVmFlow.this, msg, new AsyncBackup[0], msg));
    }
}
