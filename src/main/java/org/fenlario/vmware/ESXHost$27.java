/*
 * Workflow step that asks the vCenter service for a VNC port for this ESX host. It builds an
 * AllocateVncPortMsg with the host and vCenter uuids, routes it to the "vcenter" service keyed by
 * the vCenter uuid, and sends it with ESXHost$27$1 as the callback.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ESXHost$27 extends NoRollbackFlow {
    final ESXHost esxHost;
    private final Completion completion;

    ESXHost$27(ESXHost host, Completion completion) {
        this.esxHost = host;
        this.completion = completion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        AllocateVncPortMsg amsg = new AllocateVncPortMsg();
        ESXHostVO hvo = esxHost.self;
        amsg.setHostUuid(hvo.getUuid());
        amsg.setVCenterUuid(hvo.getvCenterUuid());
        esxHost.bus.makeTargetServiceIdByResourceUuid(amsg, "vcenter", hvo.getvCenterUuid());
        // run returns without calling the trigger; the callback advances or fails it. The
        // completion becomes the callback's backup, with an empty backup array.
        esxHost.bus.send(amsg, new ESXHost$27$1(this, completion, new AsyncBackup[0], trigger, data));
    }
}
