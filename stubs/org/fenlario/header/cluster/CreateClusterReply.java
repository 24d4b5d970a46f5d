// Stand-in for the host's reply of CreateClusterMsg.

package org.fenlario.header.cluster;

import org.fenlario.header.message.MessageReply;

public class CreateClusterReply extends MessageReply {
    private ClusterInventory inventory;

    public ClusterInventory getInventory() {
        return inventory;
    }

    public void setInventory(ClusterInventory inventory) {
        this.inventory = inventory;
    }
}
