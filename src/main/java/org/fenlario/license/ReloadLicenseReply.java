package org.fenlario.license;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the license inventory as it stands after the reload.
 */
public class ReloadLicenseReply extends MessageReply {
    private LicenseInventory inventory;

    public LicenseInventory getInventory() {
        return inventory;
    }

    public void setInventory(LicenseInventory inventory) {
        this.inventory = inventory;
    }
}
