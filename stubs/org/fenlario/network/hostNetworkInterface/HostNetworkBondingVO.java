// Stand-in for the host's record of a network bonding of a host (its slaves are the interfaces whose bondingUuid is its uuid).
package org.fenlario.network.hostNetworkInterface;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class HostNetworkBondingVO extends ResourceVO {
    @Column
    private String hostUuid;
    @Column
    private String bondingName;
    @Column
    private String bondingType;
    @Column
    private String mode;
    @Column
    private String xmitHashPolicy;
    @Column
    private String miiStatus;
    @Column
    private String mac;
    @Column
    private String ipAddresses;
    @Column
    private String gateway;
    @Column
    private String callBackIp;
    @Column
    private Long miimon;
    @Column
    private boolean allSlavesActive;
    @Column
    private String type;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "bondingUuid", insertable = false, updatable = false)
    private Set<HostNetworkInterfaceVO> slaves = new HashSet<>();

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

    public Set<HostNetworkInterfaceVO> getSlaves() {
        return slaves;
    }

    public void setSlaves(Set<HostNetworkInterfaceVO> slaves) {
        this.slaves = slaves;
    }
}
