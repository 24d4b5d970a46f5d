/*
 * Internal reply to GetMdevDeviceSpecCandidatesMsg, holding the candidate specs as inventories;
 * the list is null until it is set.
 */
package org.fenlario.pciDevice.specification.mdev;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetMdevDeviceSpecCandidatesReply extends MessageReply {
    private List<MdevDeviceSpecInventory> inventories;

    public List<MdevDeviceSpecInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<MdevDeviceSpecInventory> inventories) {
        this.inventories = inventories;
    }
}
