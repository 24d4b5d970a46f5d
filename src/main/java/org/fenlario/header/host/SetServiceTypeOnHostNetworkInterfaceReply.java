/*
 * Reply to setting an interface's service types; each item is one interface, VLAN and service
 * type, and the list is null until setInventory is called.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class SetServiceTypeOnHostNetworkInterfaceReply extends MessageReply {
    private List<HostNetworkInterfaceServiceRefInventory> inventory;

    public List<HostNetworkInterfaceServiceRefInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<HostNetworkInterfaceServiceRefInventory> inventory) {
        this.inventory = inventory;
    }
}
