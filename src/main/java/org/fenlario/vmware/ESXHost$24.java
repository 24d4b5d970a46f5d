/*
 * Workflow step that applies an UpdateVmInstanceSpec to an existing ESX VM through vCenter. It
 * asks VMwareHelper for a config spec; a null spec means nothing to change, and the flow goes on
 * without touching the VM. Otherwise it reconfigures the VM and, only on success, copies each
 * changed CPU count, memory size or name onto the shared reply, which the done handler later
 * sends.
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.UpdateVmInstanceSpec;
import org.fenlario.header.vm.UpdateVmOnHypervisorReply;

class ESXHost$24 extends NoRollbackFlow {
    String __name__ = "update-esx-vm-properties-in-vcenter";

    final ESXHost esxHost;

    private final UpdateVmInstanceSpec spec;
    private final String vmUuid;
    private final VirtualMachine vm;

    private final UpdateVmOnHypervisorReply reply;

    ESXHost$24(ESXHost host, UpdateVmInstanceSpec spec, String vmUuid, VirtualMachine vm, UpdateVmOnHypervisorReply reply) {
        this.esxHost = host;
        this.spec = spec;
        this.vmUuid = vmUuid;
        this.vm = vm;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VirtualMachineConfigSpec configSpec = VMwareHelper.getVirtualMachineConfigSpec(spec, vmUuid);
        if (configSpec == null) {
            ESXHost.logger.debug(String.format("The ESX VM[uuid=%s] does not need to update any configuration on the hypervisor.",
                    vmUuid));
            trigger.next();
            return;
        }

        boolean success = VMwareHelper.reconfigVM(vm, configSpec);
        // A false result fails the flow and leaves the reply without any updated values.
        if (!success) {
            trigger.fail(Platform.operr("Failed to update ESX VM[uuid=%s] configuration. See more details in the log.",
                    vmUuid));
            return;
        }

        // Only flagged fields are copied; for a spec that changes just the name, the reply carries
        // no CPU or memory value.
        if (spec.isCpuChanged()) {
            reply.setCpuUpdatedTo(spec.getCpuNum());
        }

        if (spec.isMemoryChanged()) {
            reply.setMemoryUpdatedTo(spec.getMemorySize());
        }

        if (spec.isNameChanged()) {
            reply.setNameUpdatedTo(spec.getName());
        }

        trigger.next();
    }
}
