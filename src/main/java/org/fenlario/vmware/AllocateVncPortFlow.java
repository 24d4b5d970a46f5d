/*
 * Workflow step that requests a VNC port from the vcenter service and leaves the outcome to
 * AllocateVncPortCallback. The message carries the host and vCenter UUIDs and is routed by the
 * vCenter UUID before it is sent. The step never calls the trigger itself and has no rollback.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CreateVmOnHypervisorMsg;

class AllocateVncPortFlow extends NoRollbackFlow {
    final ESXHost host;
    private final ESXHostVO hvo;
    private final CreateVmOnHypervisorMsg msg;

    AllocateVncPortFlow(ESXHost host, ESXHostVO hvo, CreateVmOnHypervisorMsg msg) {
        this.host = host;
        this.hvo = hvo;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        AllocateVncPortMsg amsg = new AllocateVncPortMsg();
        amsg.setHostUuid(hvo.getUuid());
        amsg.setVCenterUuid(hvo.getvCenterUuid());
        host.bus.makeTargetServiceIdByResourceUuid(amsg, "vcenter", hvo.getvCenterUuid());
        host.bus.send(amsg, new AllocateVncPortCallback(this, msg, new AsyncBackup[0], trigger, data));
    }
}
