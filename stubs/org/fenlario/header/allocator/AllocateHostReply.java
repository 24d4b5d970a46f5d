// Stand-in for the host's reply with the host an allocation picked.
package org.fenlario.header.allocator;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

public class AllocateHostReply extends MessageReply {
    private HostInventory host;

    public HostInventory getHost() {
        return host;
    }

    public void setHost(HostInventory host) {
        this.host = host;
    }
}
