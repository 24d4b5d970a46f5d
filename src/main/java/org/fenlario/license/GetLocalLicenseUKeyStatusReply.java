/*
 * Reply carrying UKeyInventory entries for the local license UKeys, stored and returned as given.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class GetLocalLicenseUKeyStatusReply extends MessageReply {
    private List<UKeyInventory> inventories;

    public List<UKeyInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<UKeyInventory> inventories) {
        this.inventories = inventories;
    }
}
