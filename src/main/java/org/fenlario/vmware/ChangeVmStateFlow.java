/*
 * Workflow step that asks the VM instance service to apply the running state event to the VM being
 * cloned. The message is routed by the VM UUID to the vmInstance service and sent on the host's
 * bus. ChangeVmStateCallback then fails or advances the trigger, and the step has no rollback.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceStateEvent;

class ChangeVmStateFlow extends NoRollbackFlow {
    // flow name, read by the workflow engine by reflection
    String __name__;
    final CloneVmFlow cloneFlow;
    private final VmInstanceSpec vmSpec;

    ChangeVmStateFlow(CloneVmFlow flow, VmInstanceSpec vmSpec) {
        this.cloneFlow = flow;
        this.vmSpec = vmSpec;
        // The name embeds the VM UUID, so each VM's step gets its own name.
        this.__name__ = String.format("change-status-for-vm-%s", vmSpec.getVmInventory().getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setVmInstanceUuid(vmSpec.getVmInventory().getUuid());
        cmsg.setStateEvent(VmInstanceStateEvent.running.toString());
        cloneFlow.host.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", vmSpec.getVmInventory().getUuid());
        cloneFlow.host.bus.send(cmsg, new ChangeVmStateCallback(this, trigger, new AsyncBackup[0], trigger));
    }
}
