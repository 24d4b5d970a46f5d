/*
 * Reply holding one BaremetalHardwareInfoInventory, whose fields have getters only. The inventory
 * stays null until set.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import org.fenlario.header.message.MessageReply;

public class CreateBaremetalHardwareInfoReply extends MessageReply {
    private BaremetalHardwareInfoInventory inventory;

    public BaremetalHardwareInfoInventory getInventory() {
        return inventory;
    }

    public void setInventory(BaremetalHardwareInfoInventory inventory) {
        this.inventory = inventory;
    }
}
