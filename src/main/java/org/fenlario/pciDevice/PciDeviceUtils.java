package org.fenlario.pciDevice;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.tag.SystemTagCreator;

/**
 * Helpers on the PCI devices of hosts. (Written minimal by the host part with the helper its
 * bonding deletion calls; the PCI device part adds the rest.)
 */
public class PciDeviceUtils {
    /**
     * An interface that leaves a bonding may be passed through again: the PCI device behind it,
     * if pass-through was disabled, becomes available.
     */
    public static void updatePciDevicePassThroughStateFromDisabledToAvailable(String interfaceName, String hostUuid) {
        String address = Q.New(HostNetworkInterfaceVO.class).select(HostNetworkInterfaceVO_.pciDeviceAddress)
                .eq(HostNetworkInterfaceVO_.hostUuid, hostUuid).eq(HostNetworkInterfaceVO_.interfaceName, interfaceName)
                .findValue();
        if (address == null) {
            return;
        }
        SQL.New(PciDeviceVO.class).eq(PciDeviceVO_.hostUuid, hostUuid).eq(PciDeviceVO_.pciDeviceAddress, address)
                .eq(PciDeviceVO_.passThroughState, PciDevicePassThroughState.Disabled)
                .set(PciDeviceVO_.passThroughState, PciDevicePassThroughState.Available).update();
    }

    /**
     * Gives back the devices reserved for a VM that it did not take: their reserve tags are
     * removed and a Reserved status turns Active again.
     */
    public static void cleanUpReserveTags(String vmUuid, List<String> pciUuids) {
        for (String pciUuid : pciUuids) {
            if (!vmUuid.equals(PciDeviceSystemTags.PCI_DEVICE_RESERVED.getTokenByResourceUuid(pciUuid, PciDeviceSystemTags.RESERVED_VM_TOKEN))) {
                continue;
            }
            PciDeviceSystemTags.PCI_DEVICE_RESERVED.delete(pciUuid);
            SQL.New(PciDeviceVO.class).eq(ResourceVO_.uuid, pciUuid).eq(PciDeviceVO_.status, PciDeviceStatus.Reserved)
                    .set(PciDeviceVO_.status, PciDeviceStatus.Active).update();
        }
    }

    /**
     * Marks a device Reserved for a VM until it is attached or given back by cleanUpReserveTags.
     */
    public static void reservePciDevice(String pciUuid, String vmUuid) {
        PciDeviceSystemTags.PCI_DEVICE_RESERVED.delete(pciUuid);
        SystemTagCreator creator = PciDeviceSystemTags.PCI_DEVICE_RESERVED.newSystemTagCreator(pciUuid);
        creator.setTagByTokens(Collections.singletonMap(PciDeviceSystemTags.RESERVED_VM_TOKEN, vmUuid));
        creator.create();
        SQL.New(PciDeviceVO.class).eq(ResourceVO_.uuid, pciUuid).set(PciDeviceVO_.status, PciDeviceStatus.Reserved).update();
    }

    /**
     * Whether a stopping VM gives back the whole devices it took for its PCI specs (specs that are
     * not split into virtual functions); they are chosen again when it starts.
     */
    public static boolean releaseSpecReleatedPhysicalPciDevicesWhenStop(String vmUuid) {
        return hasSpecRef(vmUuid, false);
    }

    /**
     * Whether a stopping VM gives back the virtual functions it took for its PCI specs.
     */
    public static boolean releaseSpecReleatedVirtualPciDevicesWhenStop(String vmUuid) {
        return hasSpecRef(vmUuid, true);
    }

    private static boolean hasSpecRef(String vmUuid, boolean virtual) {
        Long count = SQL.New("select count(spec) from VmInstancePciDeviceSpecRefVO ref, PciDeviceSpecVO spec"
                + " where ref.vmInstanceUuid = :vmUuid and ref.pciSpecUuid = spec.uuid and spec.maxPartNum is "
                + (virtual ? "not null" : "null"), Long.class).param("vmUuid", vmUuid).find();
        return count != null && count > 0;
    }
}
