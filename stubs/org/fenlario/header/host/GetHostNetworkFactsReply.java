// Stand-in for the host's reply with a host's network facts: its bondings and interfaces.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

public class GetHostNetworkFactsReply extends MessageReply {
    private List<HostNetworkBondingInventory> bondings;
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
