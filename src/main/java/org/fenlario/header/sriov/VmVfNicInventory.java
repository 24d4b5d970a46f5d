package org.fenlario.header.sriov;

import org.fenlario.header.vm.VmNicInventory;

public class VmVfNicInventory extends VmNicInventory {
    private String pciDeviceUuid;
    private String haState;

    public static VmVfNicInventory valueOf(VmVfNicVO vo) {
        VmVfNicInventory inv = new VmVfNicInventory();
        inv.setUuid(vo.getUuid());
        inv.setVmInstanceUuid(vo.getVmInstanceUuid());
        inv.setL3NetworkUuid(vo.getL3NetworkUuid());
        inv.setIp(vo.getIp());
        inv.setMac(vo.getMac());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setNetmask(vo.getNetmask());
        inv.setGateway(vo.getGateway());
        inv.setInternalName(vo.getInternalName());
        inv.setDriverType(vo.getDriverType());
        inv.setType(vo.getType());
        inv.setUsedIpUuid(vo.getUsedIpUuid());
        inv.setDeviceId(vo.getDeviceId());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        inv.pciDeviceUuid = vo.getPciDeviceUuid();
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
