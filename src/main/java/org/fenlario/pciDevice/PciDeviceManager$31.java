/*
 * A workflow step that asks a host to resync its PCI device info, but only for a group of devices
 * that all sit on that one host. run loads the device records by the given uuids and checks that
 * they share a single host. It then builds a SyncPciDeviceMsg with their addresses and the host's
 * IOMMU state, routes it by the host uuid and sends it. The trigger goes to SyncPciDeviceCallBack.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * syncs pci device infos from their host, only when all the devices are on the same host
 */
class PciDeviceManager$31 extends NoRollbackFlow {
    String __name__ = "sync pci device infos after attach/detach";
    
    final PciDeviceManager pciDeviceManager;
    /**
     * Raw list of PCI device uuids, used as primary keys for the lookup and handed unchanged to
     * SyncPciDeviceCallBack.
     */
    private final List pciUuids;

    PciDeviceManager$31(PciDeviceManager manager, List pciUuids) {
        super();
        this.pciDeviceManager = manager;
        this.pciUuids = pciUuids;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<PciDeviceVO> pcis = pciDeviceManager.dbf.listByPrimaryKeys(pciUuids, PciDeviceVO.class);
        // Calls next at once when no record came back or the host uuids don't reduce to exactly
        // one distinct value. Devices on hosts A, A, A give a count of 1 and are synced; A, A, B
        // give 2 and are skipped.
        if (pcis == null || pcis.isEmpty() || 1 != pcis.stream().map(PciDeviceVO::getHostUuid).distinct().count()) {
            trigger.next();
            return;
        }
        // The check above leaves every record with this same host uuid, so the first one stands
        // for all.
        String hostUuid = pcis.get(0).getHostUuid();
        List<String> addresses = pcis.stream().map(PciDeviceVO::getPciDeviceAddress).collect(Collectors.toList());
        SyncPciDeviceMsg smsg = new SyncPciDeviceMsg();
        smsg.setHostUuid(hostUuid);
        smsg.setPciDeviceAddresses(addresses);
        smsg.setHostIommuState(new HostIommuGetter().getState(hostUuid).toString());
        // The target must be set from the pciDevice service name and the host uuid before send.
        pciDeviceManager.bus.makeTargetServiceIdByResourceUuid(smsg, "pciDevice", hostUuid);
        pciDeviceManager.bus.send(smsg, new SyncPciDeviceCallBack(trigger, new AsyncBackup[0], pciUuids, hostUuid, trigger));
    }
}
