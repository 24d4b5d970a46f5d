// Stand-in for the host's reply with the IP address taken.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.MessageReply;

public class AllocateIpReply extends MessageReply {
    private UsedIpInventory ipInventory;

    public UsedIpInventory getIpInventory() {
        return ipInventory;
    }

    public void setIpInventory(UsedIpInventory ipInventory) {
        this.ipInventory = ipInventory;
    }
}
