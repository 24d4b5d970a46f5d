/*
 * Builds a read-only view of one VM NIC: valueOf copies five fields from a VmNicVO, and because
 * there are no setters those values never change afterwards.
 */
package org.fenlario.header.vdpa;

import org.fenlario.header.vm.VmNicVO;

/**
 * A VM NIC of type vDPA: a vDPA device of its host on an OVS-DPDK bridge.
 */
public class VmVdpaNicInventory {
    /**
     * The type string for vDPA NICs; valueOf itself does not check the NIC's type.
     */
    public static final String VDPA_NIC_TYPE = "vDPA";

    private String uuid;
    private String vmInstanceUuid;
    private String l3NetworkUuid;
    private String mac;
    private String internalName;

    public static VmVdpaNicInventory valueOf(VmNicVO vo) {
        VmVdpaNicInventory inv = new VmVdpaNicInventory();
        inv.uuid = vo.getUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        inv.l3NetworkUuid = vo.getL3NetworkUuid();
        inv.mac = vo.getMac();
        inv.internalName = vo.getInternalName();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public String getMac() {
        return mac;
    }

    public String getInternalName() {
        return internalName;
    }
}
