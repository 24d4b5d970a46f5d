/*
 * The reply to the candidate bonding query, which returns one HostNetworkBondingInventory for each
 * bonding it lists.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

public class APIGetCandidateNetworkBondingsReply extends APIReply {
    private List<HostNetworkBondingInventory> inventories;

    public List<HostNetworkBondingInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostNetworkBondingInventory> inventories) {
        this.inventories = inventories;
    }
}
