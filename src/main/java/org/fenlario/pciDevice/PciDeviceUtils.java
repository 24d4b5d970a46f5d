package org.fenlario.pciDevice;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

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
}
