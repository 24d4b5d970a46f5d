/*
 * Sends the holder's total bandwidth, together with the install path of the destination VM's root
 * volume, to the VM's host. run returns without touching the trigger; SyncVolumeQosCallBack moves
 * the flow on or fails it when the host replies.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.vm.VmInstanceInventory;

class SyncItOnVolumeFlow extends NoRollbackFlow {
    String __name__ = "sync-it-on-volume";

    private final MevocoVmInstanceBase base;
    private final BandWidth bandwidth;
    private final VmInstanceInventory destVm;

    SyncItOnVolumeFlow(MevocoVmInstanceBase base,
                       BandWidth bandwidth,
                       VmInstanceInventory destVm) {
        this.base = base;
        this.bandwidth = bandwidth;
        this.destVm = destVm;
    }

    public void run(FlowTrigger trigger, Map data) {
        SetVolumeQosOnKVMHostMsg hmsg = new SetVolumeQosOnKVMHostMsg();
        // The value is sent as it stands at this point, whatever the flows that write this holder
        // left in it.
        hmsg.setTotalBandWidth(bandwidth.value);
        hmsg.setInstallPath(destVm.getRootVolume().getInstallPath());
        hmsg.setVmUuid(destVm.getUuid());
        hmsg.setHostUuid(destVm.getHostUuid());
        // Routes the message to the host service for the VM's host UUID, as the NIC flow does.
        base.bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hmsg.getHostUuid());
        base.bus.send(hmsg, new SyncVolumeQosCallBack(destVm, trigger));
    }
}
