/*
 * Reply to setting a bonding's service types; it carries a list of
 * HostNetworkBondingServiceRefInventory, null until setInventory is called.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class SetServiceTypeOnHostNetworkBondingReply extends MessageReply {
    private List<HostNetworkBondingServiceRefInventory> inventory;

    public List<HostNetworkBondingServiceRefInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<HostNetworkBondingServiceRefInventory> inventory) {
        this.inventory = inventory;
    }
}
