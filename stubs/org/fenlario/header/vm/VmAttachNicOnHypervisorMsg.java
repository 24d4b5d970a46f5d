// Stand-in for the host's message that asks a hypervisor host to act on a VM (VmAttachNicOnHypervisorMsg).
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

public class VmAttachNicOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private VmNicInventory nicInventory;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmNicInventory getNicInventory() {
        return nicInventory;
    }

    public void setNicInventory(VmNicInventory nicInventory) {
        this.nicInventory = nicInventory;
    }
}
