// Stand-in for the host's inventory of a network bonding of a host, with its slaves.
package org.fenlario.network.hostNetworkInterface;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostNetworkBondingInventory implements Serializable {
    private String uuid;
    private String hostUuid;
    private String bondingName;
    private String bondingType;
    private String mode;
    private String xmitHashPolicy;
    private String miiStatus;
    private String mac;
    private String ipAddresses;
    private String gateway;
    private String callBackIp;
    private Long miimon;
    private boolean allSlavesActive;
    private String type;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    private List<HostNetworkInterfaceInventory> slaves;

    public static HostNetworkBondingInventory valueOf(HostNetworkBondingVO vo) {
        HostNetworkBondingInventory inv = new HostNetworkBondingInventory();
        inv.setUuid(vo.getUuid());
        inv.setHostUuid(vo.getHostUuid());
        inv.setBondingName(vo.getBondingName());
        inv.setBondingType(vo.getBondingType());
        inv.setMode(vo.getMode());
        inv.setXmitHashPolicy(vo.getXmitHashPolicy());
        inv.setMiiStatus(vo.getMiiStatus());
        inv.setMac(vo.getMac());
        inv.setIpAddresses(vo.getIpAddresses());
        inv.setGateway(vo.getGateway());
        inv.setCallBackIp(vo.getCallBackIp());
        inv.setMiimon(vo.getMiimon());
        inv.setAllSlavesActive(vo.isAllSlavesActive());
        inv.setType(vo.getType());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        inv.setSlaves(HostNetworkInterfaceInventory.valueOf(vo.getSlaves()));
        return inv;
    }

    public static List<HostNetworkBondingInventory> valueOf(Collection<HostNetworkBondingVO> vos) {
        List<HostNetworkBondingInventory> invs = new ArrayList<>();
        for (HostNetworkBondingVO vo : vos) {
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

    public String getBondingName() {
        return bondingName;
    }

    public void setBondingName(String bondingName) {
        this.bondingName = bondingName;
    }

    public String getBondingType() {
        return bondingType;
    }

    public void setBondingType(String bondingType) {
        this.bondingType = bondingType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getXmitHashPolicy() {
        return xmitHashPolicy;
    }

    public void setXmitHashPolicy(String xmitHashPolicy) {
        this.xmitHashPolicy = xmitHashPolicy;
    }

    public String getMiiStatus() {
        return miiStatus;
    }

    public void setMiiStatus(String miiStatus) {
        this.miiStatus = miiStatus;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public Long getMiimon() {
        return miimon;
    }

    public void setMiimon(Long miimon) {
        this.miimon = miimon;
    }

    public boolean isAllSlavesActive() {
        return allSlavesActive;
    }

    public void setAllSlavesActive(boolean allSlavesActive) {
        this.allSlavesActive = allSlavesActive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public List<HostNetworkInterfaceInventory> getSlaves() {
        return slaves;
    }

    public void setSlaves(List<HostNetworkInterfaceInventory> slaves) {
        this.slaves = slaves;
    }
}
