/*
 * The reply to the cluster network query, which keeps bondings and physical interfaces in two
 * lists.
 */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

public class APIGetClusterHostNetworkFactsReply extends APIReply {
    /**
     * Paged by the limit and start of the request.
     */
    private List<HostNetworkBondingInventory> bondings;
    /**
     * Interface inventories, kept apart from the bondings and paged in the same way.
     */
    private List<HostNetworkInterfaceInventory> nics;

    public List<HostNetworkBondingInventory> getBondings() {
        return bondings;
    }

    public void setBondings(List<HostNetworkBondingInventory> bondings) {
        this.bondings = bondings;
    }

    public List<HostNetworkInterfaceInventory> getNics() {
        return nics;
    }

    public void setNics(List<HostNetworkInterfaceInventory> nics) {
        this.nics = nics;
    }
}
