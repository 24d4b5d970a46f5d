// Stand-in for the host's message that asks a hypervisor host to act on a VM (DestroyVmOnHypervisorMsg).
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

public class DestroyVmOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private VmInstanceInventory vmInventory;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public void setVmInventory(VmInstanceInventory vmInventory) {
        this.vmInventory = vmInventory;
    }
}
