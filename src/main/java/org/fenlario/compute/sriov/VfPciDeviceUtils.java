package org.fenlario.compute.sriov;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO_;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.pciDevice.PciDeviceInventory;

/**
 * The VFs of a VM NIC are found by the NIC's VM and L3 network: a VF Reserved for it on the host
 * the VM goes to, and the old one, Releasing, on the host it leaves.
 */
public class VfPciDeviceUtils {
    private Q vfsOf(VmNicInventory nic, EthernetVfStatus status) {
        return Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.vmInstanceUuid, nic.getVmInstanceUuid())
                .eq(EthernetVfPciDeviceVO_.l3NetworkUuid, nic.getL3NetworkUuid()).eq(EthernetVfPciDeviceVO_.vfStatus, status);
    }

    /** the VF reserved for the NIC becomes Attached; null if none is reserved */
    public PciDeviceInventory allocateReservedVfDevice(VmNicInventory nic) {
        EthernetVfPciDeviceVO vf = vfsOf(nic, EthernetVfStatus.Reserved).limit(1).find();
        if (vf == null) {
            return null;
        }
        SQL.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, vf.getUuid())
                .set(EthernetVfPciDeviceVO_.vfStatus, EthernetVfStatus.Attached).update();
        return PciDeviceInventory.valueOf(vf);
    }

    public void releaseToBeReleasedVfPciDevice(VmNicInventory nic) {
        for (EthernetVfPciDeviceVO vf : vfsOf(nic, EthernetVfStatus.Releasing).<EthernetVfPciDeviceVO>list()) {
            releaseVfDevice(vf.getUuid());
        }
    }

    public void releaseVfDevice(String vfUuid) {
        SQL.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, vfUuid)
                .set(EthernetVfPciDeviceVO_.vfStatus, EthernetVfStatus.Available)
                .set(EthernetVfPciDeviceVO_.vmInstanceUuid, null).set(EthernetVfPciDeviceVO_.l3NetworkUuid, null).update();
    }
}
