/*
 * Reply with a list of HostPhysicalCpuInventory entries, null until setInventories is called.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetHostPhysicalCpuFactsReply extends MessageReply {
    private List<HostPhysicalCpuInventory> inventories;

    public List<HostPhysicalCpuInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostPhysicalCpuInventory> inventories) {
        this.inventories = inventories;
    }
}
