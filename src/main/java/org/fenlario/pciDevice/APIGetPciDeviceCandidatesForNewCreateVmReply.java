/*
 * Reply that returns a list of PCI device inventories to the caller of the candidate query; the
 * list stays null until a handler sets it.
 */
package org.fenlario.pciDevice;

import java.util.List;
import org.fenlario.header.message.APIReply;

public class APIGetPciDeviceCandidatesForNewCreateVmReply extends APIReply {
    private List<PciDeviceInventory> inventories;

    public List<PciDeviceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<PciDeviceInventory> inventories) {
        this.inventories = inventories;
    }
}
