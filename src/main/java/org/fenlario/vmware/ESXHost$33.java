/*
 * Workflow step that updates an ESX virtual machine before it is powered on and then refreshes the
 * install paths of its data volumes. When the global reconfiguration flag is set, run rebuilds the
 * full config spec, including the VNC port if settings exist. Otherwise, with VNC settings
 * present, it only applies the VNC and console-password config. In either case it then builds the
 * data-volume structs for the VM and calls trigger.next(). Exceptions from these calls are not
 * caught and propagate out of run.
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceSpec;

class ESXHost$33 extends NoRollbackFlow {
	/**
	 * Fixed name for this step: "reconfigure-esx-vm".
	 */
	String __name__ = "reconfigure-esx-vm";
    final ESXHost host;
    private final VirtualMachine vm;
    private final VmInstanceSpec vmSpec;
    private final ESXHost.InstanceConfig instConfig;
    private final VMwareHelper.VncSettings vs;

    ESXHost$33(ESXHost host, VirtualMachine machine, VmInstanceSpec spec, ESXHost.InstanceConfig config,
            VMwareHelper.VncSettings settings) {
        super();
        this.host = host;
        this.vm = machine;
        this.vmSpec = spec;
        this.instConfig = config;
        this.vs = settings;
    }

    boolean needReconfigure() {
        // Read on each call, so a change to the global config affects the next run without
        // rebuilding this flow.
        return VCenterGlobalConfig.ENABLE_RECONFIGURATION_WHEN_OPERATING_VM.value(Boolean.class);
    }

    void reconfigure() {
        // A null port is passed when there are no VNC settings, so the full reconfiguration also
        // works without VNC.
        VirtualMachineConfigSpec configSpec = host.getVirtualMachineConfigSpec(vm, host.self.getUuid(), vmSpec, instConfig, vs != null ? vs.getPort() : null);
        VMwareHelper.reconfigVM(vm, configSpec);
    }

    void updateVmVncConfig() {
	    // Called only when vs is not null, because vs.getPort() would throw otherwise.
	    VirtualMachineConfigSpec configSpec = host.getVirtualMachineConfigSpecFromVncConfig(vs.getPort(), vmSpec.getConsolePassword());
        VMwareHelper.reconfigVM(vm, configSpec);
    }

	@Override
	public void run(FlowTrigger trigger, Map data) {
        // Full reconfiguration takes priority; when it runs, the VNC-only update is skipped, since
        // the full spec already carries the port.
        if (needReconfigure()) {
            this.reconfigure();
        } else if (vs != null) {
            this.updateVmVncConfig();
        }

        // Volume install paths are refreshed whether or not any reconfiguration happened.
        List<VolumeCreateStruct> vcs = host.buildDataVolumeCreateStructs(host.getSI(), vmSpec.getVmInventory().getName(), vmSpec.getVmInventory().getUuid());
        ESXHost.updateVolumeInstallPath(vcs, host.getSI());
		trigger.next();
	}

}
