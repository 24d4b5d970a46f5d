/*
 * Runs when the flow that removes a PCI device spec from a VM succeeds. It marks the devices in
 * pciUuids as detached in the database through pciMgr, hard-deletes the
 * VmInstancePciDeviceSpecRefVO row that links the message's VM and spec, logs the removal and
 * publishes the event through the bus. The outer PciSpecificationManagerImpl$9 instance gives
 * access to the manager's pciMgr and bus.
 */
package org.fenlario.pciDevice.specification;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.pciDevice.specification.pci.APIRemovePciDeviceSpecFromVmInstanceEvent;
import org.fenlario.pciDevice.specification.pci.APIRemovePciDeviceSpecFromVmInstanceMsg;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO_;

class PciSpecificationManagerImpl$9$1 extends FlowDoneHandler {
    final PciSpecificationManagerImpl$9 outerCompletion;
    private final List pciUuids;
    private final APIRemovePciDeviceSpecFromVmInstanceMsg msg;
    private final APIRemovePciDeviceSpecFromVmInstanceEvent evt;

    PciSpecificationManagerImpl$9$1(PciSpecificationManagerImpl$9 outerCompletion, AsyncBackup nb, AsyncBackup[] b, List pciUuids, APIRemovePciDeviceSpecFromVmInstanceMsg msg, APIRemovePciDeviceSpecFromVmInstanceEvent evt) {
        super(nb, b);
        this.outerCompletion = outerCompletion;
        this.pciUuids = pciUuids;
        this.msg = msg;
        this.evt = evt;
    }

    @Override
    public void handle(Map data) {
        // The detach runs first, before the reference row is removed; the list is passed through
        // as given.
        outerCompletion.manager.pciMgr.detachPciDeviceFromVmInDb(pciUuids);
        // Both conditions must match, so only the one VM-to-spec link is deleted and other specs
        // attached to the same VM keep their rows.
        SQL.New(VmInstancePciDeviceSpecRefVO.class)
                .eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .eq(VmInstancePciDeviceSpecRefVO_.pciSpecUuid, msg.getPciSpecUuid())
                .hardDelete();
        PciSpecificationManagerImpl.logger.debug(String.format("removed pci device spec[uuid:%s] from vm[uuid:%s]", msg.getPciSpecUuid(), msg.getVmInstanceUuid()));
        // The event is published last, so it goes out only after the detach and the delete have
        // both been issued.
        outerCompletion.manager.bus.publish(evt);
    }
}
