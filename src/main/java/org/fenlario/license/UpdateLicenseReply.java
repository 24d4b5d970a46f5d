/*
 * Reply carrying the resulting license inventory and a list of per-item update results, as
 * UpdateLicenseItem entries.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.license.entity.UpdateLicenseItem;

public class UpdateLicenseReply extends MessageReply {
    private LicenseInventory inventory;
    /**
     * One UpdateLicenseItem per license item handled by the update.
     */
    private List<UpdateLicenseItem> results;

    public LicenseInventory getInventory() {
        return inventory;
    }

    public void setInventory(LicenseInventory inventory) {
        this.inventory = inventory;
    }

    public List<UpdateLicenseItem> getResults() {
        return results;
    }

    public void setResults(List<UpdateLicenseItem> results) {
        this.results = results;
    }
}
