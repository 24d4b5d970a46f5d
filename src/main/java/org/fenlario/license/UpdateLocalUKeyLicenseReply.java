/*
 * Reply to updating the local UKey license, carrying the resulting license inventory, which stays
 * null unless a handler sets it.
 */
package org.fenlario.license;

import org.fenlario.header.message.MessageReply;

public class UpdateLocalUKeyLicenseReply extends MessageReply {
    private LicenseInventory inventory;

    public LicenseInventory getInventory() {
        return inventory;
    }

    public void setInventory(LicenseInventory inventory) {
        this.inventory = inventory;
    }
}
