/*
 * Device statuses, of which only System and Active count as attachable.
 */
package org.fenlario.pciDevice;

import java.util.Arrays;
import java.util.List;

public enum  PciDeviceStatus {
    Active,
    System,
    Attached,
    Reserved;


    public static List<PciDeviceStatus> attachablePciDeviceStatus = Arrays.asList(
            System,
            Active
    );

    /**
     * Checks membership in the two-element list, so Attached and Reserved return false.
     */
    public boolean isAttachable() {
        return attachablePciDeviceStatus.contains(this);
    }
}
