/*
 * The reply to the physical memory query, with one HostPhysicalMemoryInventory for each memory
 * module.
 */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetHostPhysicalMemoryFactsReply extends APIReply {
    private List<HostPhysicalMemoryInventory> inventories;

    public List<HostPhysicalMemoryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostPhysicalMemoryInventory> inventories) {
        this.inventories = inventories;
    }
}
