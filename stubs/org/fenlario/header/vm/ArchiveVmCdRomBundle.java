// Stand-in for the host's archived form of a cd-rom's device metadata (memory snapshot group).
package org.fenlario.header.vm;

import org.fenlario.header.vm.cdrom.VmCdRomInventory;

public class ArchiveVmCdRomBundle {
    private VmCdRomInventory vmCdRomInventory;

    public ArchiveVmCdRomBundle() {
    }

    public ArchiveVmCdRomBundle(VmCdRomInventory vmCdRomInventory) {
        this.vmCdRomInventory = vmCdRomInventory;
    }

    public VmCdRomInventory getVmCdRomInventory() {
        return vmCdRomInventory;
    }
}
