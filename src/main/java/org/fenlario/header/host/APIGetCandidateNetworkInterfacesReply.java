/*
 * The reply to the candidate interface query, which returns one HostNetworkInterfaceInventory for
 * each interface it lists.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

public class APIGetCandidateNetworkInterfacesReply extends APIReply {
    private List<HostNetworkInterfaceInventory> inventories;

    public List<HostNetworkInterfaceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostNetworkInterfaceInventory> inventories) {
        this.inventories = inventories;
    }
}
