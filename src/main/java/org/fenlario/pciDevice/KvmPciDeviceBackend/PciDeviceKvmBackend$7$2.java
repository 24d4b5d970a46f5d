/*
 * A flow step with no rollback that asks the pciDevice service to resync the host's PCI devices.
 * It sends the host uuid together with the host's current IOMMU state, and
 * PciDeviceKvmBackend$7$2$1 then advances or fails the trigger.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.pciDevice.HostIommuGetter;
import org.fenlario.pciDevice.SyncPciDeviceMsg;

class PciDeviceKvmBackend$7$2 extends NoRollbackFlow {
    String __name__ = "pull virtual pci device infos from host";
    final PciDeviceKvmBackend$7 outer;

    private final String hostUuid;

    PciDeviceKvmBackend$7$2(PciDeviceKvmBackend$7 outer, String hostUuid) {
        super();
        this.outer = outer;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SyncPciDeviceMsg smsg = new SyncPciDeviceMsg();
        smsg.setHostUuid(hostUuid);
        // The IOMMU state is read fresh from HostIommuGetter when the step runs and is sent as its
        // string form.
        smsg.setHostIommuState(new HostIommuGetter().getState(hostUuid).toString());
        // The message is addressed to the pciDevice service by host uuid, while the generate step
        // targets the host service.
        outer.backend.bus.makeTargetServiceIdByResourceUuid(smsg, "pciDevice", hostUuid);
        outer.backend.bus.send(smsg, new PciDeviceKvmBackend$7$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
