/*
 * Internal reply to GetPciDeviceSpecCandidatesMsg. It is a MessageReply rather than an APIReply,
 * and it holds the matching specs as PciDeviceSpecInventory views.
 */
package org.fenlario.pciDevice.specification.pci;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetPciDeviceSpecCandidatesReply extends MessageReply {
    private List<PciDeviceSpecInventory> inventories;

    public List<PciDeviceSpecInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<PciDeviceSpecInventory> inventories) {
        this.inventories = inventories;
    }
}
