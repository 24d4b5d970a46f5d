package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Reply to a VM storage migration, with the VM as it stands afterwards.
 */
public class PrimaryStorageMigrateVmReply extends MessageReply {
    private VmInstanceInventory inventory;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
