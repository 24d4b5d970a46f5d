package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the VM with its new root volume.
 */
public class ChangeVmImageReply extends MessageReply {
    private VmInstanceInventory inventory;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
