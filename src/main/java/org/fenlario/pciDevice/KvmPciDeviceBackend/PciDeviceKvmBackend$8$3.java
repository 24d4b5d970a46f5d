/*
 * A no-rollback flow that asks the pciDevice service to sync one host's PCI devices, sending the
 * host uuid and the host's current IOMMU state.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.pciDevice.HostIommuGetter;
import org.fenlario.pciDevice.SyncPciDeviceMsg;

class PciDeviceKvmBackend$8$3 extends NoRollbackFlow {
    String __name__ = "pull virtual pci device infos from host";
    final PciDeviceKvmBackend$8 outer;
    private final String hostUuid;

    PciDeviceKvmBackend$8$3(PciDeviceKvmBackend$8 outer, String str) {
        this.outer = outer;
        this.hostUuid = str;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncPciDeviceMsg smsg = new SyncPciDeviceMsg();
        smsg.setHostUuid(this.hostUuid);
        // The IOMMU state is read when the step runs and sent as a string, so the sync uses the
        // state at that moment.
        smsg.setHostIommuState(new HostIommuGetter().getState(this.hostUuid).toString());
        // Routed to the pciDevice service keyed by host uuid, so sync requests for the same host
        // go to the same handler.
        this.outer.backend.bus.makeTargetServiceIdByResourceUuid(smsg, "pciDevice", this.hostUuid);
        this.outer.backend.bus.send(smsg, new PciDeviceKvmBackend$8$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
