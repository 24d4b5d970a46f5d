// Stand-in for the host's inventory of a physical network interface of a host.
package org.fenlario.network.hostNetworkInterface;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostNetworkInterfaceInventory implements Serializable {
    private String uuid;
    private String hostUuid;
    private String interfaceName;
    private String interfaceType;
    private Long speed;
    private boolean slaveActive;
    private boolean carrierActive;
    private String ipAddresses;
    private String gateway;
    private String callBackIp;
    private String mac;
    private String pciDeviceAddress;
    private String bondingUuid;
    private String virtStatus;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static HostNetworkInterfaceInventory valueOf(HostNetworkInterfaceVO vo) {
        HostNetworkInterfaceInventory inv = new HostNetworkInterfaceInventory();
        inv.setUuid(vo.getUuid());
        inv.setHostUuid(vo.getHostUuid());
        inv.setInterfaceName(vo.getInterfaceName());
        inv.setInterfaceType(vo.getInterfaceType());
        inv.setSpeed(vo.getSpeed());
        inv.setSlaveActive(vo.isSlaveActive());
        inv.setCarrierActive(vo.isCarrierActive());
        inv.setIpAddresses(vo.getIpAddresses());
        inv.setGateway(vo.getGateway());
        inv.setCallBackIp(vo.getCallBackIp());
        inv.setMac(vo.getMac());
        inv.setPciDeviceAddress(vo.getPciDeviceAddress());
        inv.setBondingUuid(vo.getBondingUuid());
        inv.setVirtStatus(vo.getVirtStatus());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    public static List<HostNetworkInterfaceInventory> valueOf(Collection<HostNetworkInterfaceVO> vos) {
        List<HostNetworkInterfaceInventory> invs = new ArrayList<>();
        for (HostNetworkInterfaceVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public Long getSpeed() {
        return speed;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }

    public boolean isSlaveActive() {
        return slaveActive;
    }

    public void setSlaveActive(boolean slaveActive) {
        this.slaveActive = slaveActive;
    }

    public boolean isCarrierActive() {
        return carrierActive;
    }

    public void setCarrierActive(boolean carrierActive) {
        this.carrierActive = carrierActive;
    }

    public String getIpAddresses() {
        return ipAddresses;
    }

    public void setIpAddresses(String ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getCallBackIp() {
        return callBackIp;
    }

    public void setCallBackIp(String callBackIp) {
        this.callBackIp = callBackIp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPciDeviceAddress() {
        return pciDeviceAddress;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
    }

    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
    }

    public String getVirtStatus() {
        return virtStatus;
    }

    public void setVirtStatus(String virtStatus) {
        this.virtStatus = virtStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
