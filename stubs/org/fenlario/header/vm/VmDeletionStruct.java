// Stand-in for the host's one VM to delete with the policy it is deleted with.
package org.fenlario.header.vm;

public class VmDeletionStruct {
    private VmInstanceInventory inventory;
    private VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }
}
