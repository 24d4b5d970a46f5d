/*
 * Workflow step that moves an existing VM to another ESX host in vCenter. It finds the VM by its
 * uuid tag and builds a config spec. A global switch decides between a full spec, built from the
 * VM spec and instance config, and one holding only the VNC settings. The step applies the spec,
 * starts a migration into the target host's compute-resource pool, and blocks until the task ends.
 * The VNC port comes from the flow data under "vncPort".
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineMovePriority;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceSpec;

class ESXHost$28 extends NoRollbackFlow {
    final ESXHost esxHost;
    private final HostSystem targetHost;
    private final String vmUuid;
    private final VmInstanceSpec vmSpec;
    private final ESXHost.InstanceConfig instConfig;

    private final VirtualMachinePowerState vmPowerState;

    ESXHost$28(ESXHost host, HostSystem system, String vmUuid, VmInstanceSpec spec, ESXHost.InstanceConfig config, VirtualMachinePowerState state) {
        this.esxHost = host;
        this.targetHost = system;
        this.vmUuid = vmUuid;
        this.vmSpec = spec;
        this.instConfig = config;
        this.vmPowerState = state;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The target host's parent is cast to ComputeResource so its resource pool can be the
        // migration's destination pool.
        ComputeResource cr = (ComputeResource) targetHost.getParent();

        // The VM is found by its uuid tag through the target host's service instance.
        VirtualMachine vm = VMwareHelper.findVmWithZsUuid(targetHost.getServerConnection().getServiceInstance(), vmUuid, false);
        if (vm == null) {
            trigger.fail(Platform.operr("VM [%s] not found in vCenter", vmUuid));
            return;
        }

        VirtualMachineConfigSpec configSpec;
        // When this global switch is true, the whole VM configuration is rebuilt from the spec;
        // otherwise only the VNC port and console password are set.
        Boolean enableReconfigure = VCenterGlobalConfig.ENABLE_RECONFIGURATION_WHEN_OPERATING_VM.value(Boolean.class);
        if (enableReconfigure) {
            configSpec = esxHost.getVirtualMachineConfigSpec(
                    vm,
                    esxHost.self.getUuid(),
                    this.vmSpec,
                    this.instConfig,
                    (Integer) data.get("vncPort")
            );
        } else {
            configSpec = esxHost.getVirtualMachineConfigSpecFromVncConfig(
                    (Integer) data.get("vncPort"), vmSpec.getConsolePassword());
        }

        try {
            // Reconfiguration and migration share one try block, so an exception from either fails
            // the flow.
            VMwareHelper.reconfigVM(vm, configSpec);
            Task t = vm.migrateVM_Task(
                    cr.getResourcePool(),
                    targetHost,
                    VirtualMachineMovePriority.defaultPriority,
                    vmPowerState);
            // waitForTask blocks this thread until the task ends. Any state other than "success"
            // fails the flow with the task error's localized message.
            if (t.waitForTask().equals("success")) {
                trigger.next();
            } else {
                trigger.fail(Platform.operr(t.getTaskInfo().getError().getLocalizedMessage()));
            }
        } catch (Throwable ex) {
            // Any Throwable, including runtime errors from the vCenter calls, becomes a flow
            // failure carrying its message.
            trigger.fail(Platform.operr(ex.getMessage()));
            // The interrupt flag is restored when the wait was interrupted, after the trigger has been
            // failed.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
