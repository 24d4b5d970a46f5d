// Stand-in for the host's VM NIC inventory (the API view of a VmNicVO).
package org.fenlario.header.vm;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VmNicInventory implements Serializable {
    private String uuid;
    private String vmInstanceUuid;
    private String l3NetworkUuid;
    private String ip;
    private String mac;
    private String hypervisorType;
    private String netmask;
    private String gateway;
    private String internalName;
    private String driverType;
    private String type;
    private String usedIpUuid;
    private Integer deviceId;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public VmNicInventory() {
    }

    public static VmNicInventory valueOf(VmNicVO vo) {
        return fill(new VmNicInventory(), vo);
    }

    /** fills an inventory (of a subclass too) from the NIC record */
    protected static <T extends VmNicInventory> T fill(T inv, VmNicVO vo) {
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
        return inv;
    }

    public static List<VmNicInventory> valueOf(Collection<? extends VmNicVO> vos) {
        List<VmNicInventory> invs = new ArrayList<>();
        for (VmNicVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getL3NetworkUuid() { return l3NetworkUuid; }
    public void setL3NetworkUuid(String l3NetworkUuid) { this.l3NetworkUuid = l3NetworkUuid; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public String getNetmask() { return netmask; }
    public void setNetmask(String netmask) { this.netmask = netmask; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getInternalName() { return internalName; }
    public void setInternalName(String internalName) { this.internalName = internalName; }
    public String getDriverType() { return driverType; }
    public void setDriverType(String driverType) { this.driverType = driverType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUsedIpUuid() { return usedIpUuid; }
    public void setUsedIpUuid(String usedIpUuid) { this.usedIpUuid = usedIpUuid; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
}
