/*
 * Flow step named sync-pci-devices that has no rollback. It sends the pciDevice service a request
 * to resync one host's PCI devices, carrying the host uuid and its IOMMU state. The reply callback
 * then continues or fails the flow.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;

class PciDeviceManager$25 extends NoRollbackFlow {
    String __name__ = "sync-pci-devices";
    final PciDeviceManager manager;
    private final HostInventory host;

    PciDeviceManager$25(PciDeviceManager manager, HostInventory host) {
        this.manager = manager;
        this.host = host;
    }

    public void run(FlowTrigger trigger, Map data) {
        String hostUuid = this.host.getUuid();
        // The IOMMU state is read each time the step runs and is sent as a string.
        String hostIommu = new HostIommuGetter().getState(hostUuid).toString();
        SyncPciDeviceMsg smsg = new SyncPciDeviceMsg();
        smsg.setHostUuid(hostUuid);
        smsg.setHostIommuState(hostIommu);
        // The message is routed by the host uuid, so it reaches the pciDevice service instance
        // responsible for that host.
        this.manager.bus.makeTargetServiceIdByResourceUuid(smsg, "pciDevice", hostUuid);
        this.manager.bus.send(smsg, new PciDeviceManager$25$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
