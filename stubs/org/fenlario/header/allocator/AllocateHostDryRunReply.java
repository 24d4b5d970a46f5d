// Stand-in for the host's reply listing the hosts a dry-run allocation found.
package org.fenlario.header.allocator;

import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

public class AllocateHostDryRunReply extends MessageReply {
    private List<HostInventory> hosts;

    public List<HostInventory> getHosts() {
        return hosts;
    }

    public void setHosts(List<HostInventory> hosts) {
        this.hosts = hosts;
    }
}
