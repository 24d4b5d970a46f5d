// Stand-in for the host's context given to the flows that run when a KVM host connects: the host's
// inventory and whether it is connecting for the first time.
package org.fenlario.kvm;

public class KVMHostConnectedContext {
    private KVMHostInventory inventory;
    private boolean newAddedHost;

    public KVMHostInventory getInventory() {
        return inventory;
    }

    public void setInventory(KVMHostInventory inventory) {
        this.inventory = inventory;
    }

    public boolean isNewAddedHost() {
        return newAddedHost;
    }

    public void setNewAddedHost(boolean newAddedHost) {
        this.newAddedHost = newAddedHost;
    }
}
