/*
 * One no-rollback workflow step that writes a VM's qemu-ga clock-sync settings into two per-VM
 * resource configs, keyed by vmUuid. Each value is written only when the message supplies it, as
 * its string form. For example, an interval of 60 stores "60", while a null sync-after-resume
 * leaves that config unchanged. The step then always moves the flow on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.resourceconfig.ResourceConfig;

class MevocoVmInstanceBase$4 extends NoRollbackFlow {
    /**
     * Name of this step within the flow.
     */
    String __name__ = "update-vm-qga-sync-clock-resource-config";
    final MevocoVmInstanceBase owner;
    private final SetVmQgaSyncClockTaskMsg msg;
    private final ResourceConfig syncAfterResumeConfig;
    private final String vmUuid;
    private final ResourceConfig intervalConfig;

    MevocoVmInstanceBase$4(MevocoVmInstanceBase owner, SetVmQgaSyncClockTaskMsg msg, ResourceConfig syncAfterResumeConfig, String vmUuid, ResourceConfig intervalConfig) {
        this.owner = owner;
        this.msg = msg;
        this.syncAfterResumeConfig = syncAfterResumeConfig;
        this.vmUuid = vmUuid;
        this.intervalConfig = intervalConfig;
    }

    public void run(FlowTrigger trigger, Map data) {
        if (this.msg.getSyncAfterVMResume() != null) {
            // Stored as text, for example "true" or "false" from the Boolean.
            this.syncAfterResumeConfig.updateValue(this.vmUuid, String.valueOf(this.msg.getSyncAfterVMResume()));
        }
        if (this.msg.getIntervalInSeconds() != null) {
            this.intervalConfig.updateValue(this.vmUuid, String.valueOf(this.msg.getIntervalInSeconds()));
        }
        // next is called even when neither value was given, so the step always succeeds.
        trigger.next();
    }
}
