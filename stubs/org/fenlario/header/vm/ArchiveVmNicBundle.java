// Stand-in for the host's archived form of a VM NIC's device metadata (memory snapshot group).
package org.fenlario.header.vm;

public class ArchiveVmNicBundle {
    private VmNicInventory vmNicInventory;

    public ArchiveVmNicBundle() {
    }

    public ArchiveVmNicBundle(VmNicInventory vmNicInventory) {
        this.vmNicInventory = vmNicInventory;
    }

    public VmNicInventory getVmNicInventory() {
        return vmNicInventory;
    }
}
