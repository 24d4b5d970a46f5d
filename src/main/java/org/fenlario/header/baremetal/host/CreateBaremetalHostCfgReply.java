/*
 * Reply that carries a BaremetalHostCfgInventory back to the sender of the create message;
 * inventory stays null until set.
 */
package org.fenlario.header.baremetal.host;

import org.fenlario.header.message.MessageReply;

public class CreateBaremetalHostCfgReply extends MessageReply {
    private BaremetalHostCfgInventory inventory;

    public BaremetalHostCfgInventory getInventory() {
        return inventory;
    }

    public void setInventory(BaremetalHostCfgInventory inventory) {
        this.inventory = inventory;
    }
}
