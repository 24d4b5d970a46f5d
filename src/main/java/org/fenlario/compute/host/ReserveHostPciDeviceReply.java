/*
 * Reply listing the PCI devices a host reserved; the list starts empty and is null only if a
 * caller sets null.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.pciDevice.PciDeviceInventory;

public class ReserveHostPciDeviceReply extends MessageReply {
    private List<PciDeviceInventory> pciDevices = new ArrayList<>();

    public List<PciDeviceInventory> getPciDevices() {
        return pciDevices;
    }

    public void setPciDevices(List<PciDeviceInventory> pciDevices) {
        this.pciDevices = pciDevices;
    }
}
