/*
 * Reply carrying the bonding's inventory back to the sender of an internal update; inventory stays
 * null unless it is set.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

public class UpdateBondingReply extends MessageReply {
    private HostNetworkBondingInventory inventory;

    public HostNetworkBondingInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkBondingInventory inventory) {
        this.inventory = inventory;
    }
}
