/*
 * API view of a VF NIC. valueOf fills the common NIC fields through the inherited fill helper,
 * then adds the PCI device uuid and the HA state as text.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.vm.VmNicInventory;

public class VmVfNicInventory extends VmNicInventory {
    private String pciDeviceUuid;
    private String haState;

    public static VmVfNicInventory valueOf(VmVfNicVO vo) {
        VmVfNicInventory inv = fill(new VmVfNicInventory(), vo);
        inv.pciDeviceUuid = vo.getPciDeviceUuid();
        // A null HA state stays null instead of throwing. Otherwise the enum name is kept, so for
        // example Reconnecting becomes "Reconnecting".
        inv.haState = vo.getHaState() == null ? null : vo.getHaState().toString();
        return inv;
    }

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public String getHaState() {
        return haState;
    }
}
