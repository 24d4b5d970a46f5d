package org.fenlario.compute.sriov;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2NetworkVO_;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO_;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;

/**
 * The VFs of a VM NIC are found by the NIC's VM and L3 network: a VF Reserved for it on the host
 * the VM goes to, and the old one, Releasing, on the host it leaves. A host's VFs for an L2
 * network are those of the physical functions behind the L2's physical interface.
 */
public class VfPciDeviceUtils {
    /** uuids of the physical functions (PCI devices) behind an interface of the host */
    public List<String> physicalFunctionsOf(String hostUuid, String interfaceName) {
        List<String> addresses = Q.New(HostNetworkInterfaceVO.class).select(HostNetworkInterfaceVO_.pciDeviceAddress)
                .eq(HostNetworkInterfaceVO_.hostUuid, hostUuid).eq(HostNetworkInterfaceVO_.interfaceName, interfaceName).listValues();
        return addresses.isEmpty() ? Collections.emptyList() : Q.New(PciDeviceVO.class).select(PciDeviceVO_.uuid)
                .eq(PciDeviceVO_.hostUuid, hostUuid).in(PciDeviceVO_.pciDeviceAddress, addresses).listValues();
    }

    private Q vfsOf(String vmUuid, String l3Uuid, EthernetVfStatus status) {
        return Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.vmInstanceUuid, vmUuid)
                .eq(EthernetVfPciDeviceVO_.l3NetworkUuid, l3Uuid).eq(EthernetVfPciDeviceVO_.vfStatus, status);
    }

    private void setVf(String vfUuid, String vmUuid, String l3Uuid, EthernetVfStatus status) {
        SQL.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, vfUuid).set(EthernetVfPciDeviceVO_.vfStatus, status)
                .set(EthernetVfPciDeviceVO_.vmInstanceUuid, vmUuid).set(EthernetVfPciDeviceVO_.l3NetworkUuid, l3Uuid).update();
    }

    /**
     * Takes an Available VF of the host for the VM's NIC in the L3 network (from the physical
     * function vfParentUuid if given) and gives it the status; with releaseOldVf the VF the NIC
     * holds elsewhere becomes Releasing. Null if the host has none.
     */
    public PciDeviceInventory reserveVfDevice(String hostUuid, String vmUuid, String l3Uuid, String vfParentUuid, boolean releaseOldVf, EthernetVfStatus status) {
        String l2Uuid = Q.New(L3NetworkVO.class).select(L3NetworkAO_.l2NetworkUuid).eq(L3NetworkAO_.uuid, l3Uuid).findValue();
        String iface = Q.New(L2NetworkVO.class).select(L2NetworkVO_.physicalInterface).eq(L2NetworkVO_.uuid, l2Uuid).findValue();
        List<String> pfUuids = vfParentUuid != null ? Collections.singletonList(vfParentUuid) : physicalFunctionsOf(hostUuid, iface);
        EthernetVfPciDeviceVO vf = pfUuids.isEmpty() ? null : Q.New(EthernetVfPciDeviceVO.class).in(EthernetVfPciDeviceVO_.parentUuid, pfUuids)
                .eq(EthernetVfPciDeviceVO_.hostUuid, hostUuid).eq(EthernetVfPciDeviceVO_.vfStatus, EthernetVfStatus.Available).limit(1).find();
        if (vf == null) {
            return null;
        }
        if (releaseOldVf) {
            for (EthernetVfPciDeviceVO old : vfsOf(vmUuid, l3Uuid, EthernetVfStatus.Attached).<EthernetVfPciDeviceVO>list()) {
                setVf(old.getUuid(), vmUuid, l3Uuid, EthernetVfStatus.Releasing);
            }
        }
        setVf(vf.getUuid(), vmUuid, l3Uuid, status);
        return PciDeviceInventory.valueOf(vf);
    }

    /** the VF reserved for the NIC becomes Attached; null if none is reserved */
    public PciDeviceInventory allocateReservedVfDevice(VmNicInventory nic) {
        EthernetVfPciDeviceVO vf = vfsOf(nic.getVmInstanceUuid(), nic.getL3NetworkUuid(), EthernetVfStatus.Reserved).limit(1).find();
        if (vf == null) {
            return null;
        }
        setVf(vf.getUuid(), nic.getVmInstanceUuid(), nic.getL3NetworkUuid(), EthernetVfStatus.Attached);
        return PciDeviceInventory.valueOf(vf);
    }

    public void releaseToBeReleasedVfPciDevice(VmNicInventory nic) {
        for (EthernetVfPciDeviceVO vf : vfsOf(nic.getVmInstanceUuid(), nic.getL3NetworkUuid(), EthernetVfStatus.Releasing).<EthernetVfPciDeviceVO>list()) {
            releaseVfDevice(vf.getUuid());
        }
    }

    public void releaseVfDevice(PciDeviceInventory vf) {
        releaseVfDevice(vf.getUuid());
    }

    public void releaseVfDevice(String vfUuid) {
        setVf(vfUuid, null, null, EthernetVfStatus.Available);
    }
}
