/*
 * Reply to setting a bonding's IP; it carries the bonding's inventory, which stays null until
 * setInventory is called.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

public class SetIpOnHostNetworkBondingReply extends MessageReply {
    private HostNetworkBondingInventory inventory;

    public HostNetworkBondingInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkBondingInventory inventory) {
        this.inventory = inventory;
    }
}
