/*
 * Reply that returns the new PXE server as a BaremetalPxeServerInventory; inventory stays null
 * until it is set.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.fenlario.header.message.MessageReply;

public class CreateBaremetalPxeServerReply extends MessageReply {
    private BaremetalPxeServerInventory inventory;

    public BaremetalPxeServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(BaremetalPxeServerInventory inventory) {
        this.inventory = inventory;
    }
}
