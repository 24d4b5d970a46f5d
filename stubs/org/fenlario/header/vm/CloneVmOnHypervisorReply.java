// Stand-in for the host's reply of a hypervisor that cloned a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class CloneVmOnHypervisorReply extends MessageReply {
    private VmInstanceInventory inventory;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
