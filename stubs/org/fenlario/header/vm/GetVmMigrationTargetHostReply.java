// Stand-in for the host's reply with the hosts a VM can migrate to.
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

public class GetVmMigrationTargetHostReply extends MessageReply {
    private List<HostInventory> hosts;

    public List<HostInventory> getHosts() {
        return hosts;
    }

    public void setHosts(List<HostInventory> hosts) {
        this.hosts = hosts;
    }
}
