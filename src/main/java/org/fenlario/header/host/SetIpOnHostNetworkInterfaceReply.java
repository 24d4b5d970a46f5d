/*
 * Reply to setting an interface's IP; it carries the interface's inventory, which stays null until
 * setInventory is called.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

public class SetIpOnHostNetworkInterfaceReply extends MessageReply {
    private HostNetworkInterfaceInventory inventory;

    public HostNetworkInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkInterfaceInventory inventory) {
        this.inventory = inventory;
    }
}
