/*
 * Reply to APIGetPciDeviceSpecCandidatesMsg. It holds the candidate specs as
 * PciDeviceSpecInventory views, filled through setInventories.
 */
package org.fenlario.pciDevice.specification.pci;

import java.util.List;
import org.fenlario.header.message.APIReply;

public class APIGetPciDeviceSpecCandidatesReply extends APIReply {
    private List<PciDeviceSpecInventory> inventories;

    public List<PciDeviceSpecInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<PciDeviceSpecInventory> inventories) {
        this.inventories = inventories;
    }
}
