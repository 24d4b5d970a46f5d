// Stand-in for the host's reply to GetVmStartingCandidateClustersHostsMsg.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

public class GetVmStartingCandidateClustersHostsReply extends MessageReply {
    private List<HostInventory> hostInventories = new ArrayList<>();

    public List<HostInventory> getHostInventories() {
        return hostInventories;
    }

    public void setHostInventories(List<HostInventory> hostInventories) {
        this.hostInventories = hostInventories;
    }
}
