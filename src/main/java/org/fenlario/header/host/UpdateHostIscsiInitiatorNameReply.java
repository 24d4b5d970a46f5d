/*
 * Carries a HostInventory in a reply; the inventory stays null until setInventory is called.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class UpdateHostIscsiInitiatorNameReply extends MessageReply {
    private HostInventory inventory;

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
