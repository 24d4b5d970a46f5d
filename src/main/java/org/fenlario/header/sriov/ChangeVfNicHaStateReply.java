/*
 * Internal reply to a VF NIC HA state change, carrying the NIC's inventory. The field stays null
 * unless it is set.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.message.MessageReply;

public class ChangeVfNicHaStateReply extends MessageReply {
    private VmVfNicInventory inventory;

    public VmVfNicInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmVfNicInventory inventory) {
        this.inventory = inventory;
    }
}
