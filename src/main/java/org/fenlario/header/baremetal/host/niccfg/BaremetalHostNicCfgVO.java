/*
 * JPA entity storing one NIC config per row, keyed by uuid and owned by a host config through
 * hostCfgUuid, so one config can list many NICs. Its columns copy BaremetalHostNicCfgStruct plus
 * the two keys.
 */
package org.fenlario.header.baremetal.host.niccfg;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One NIC of a baremetal host config: its MAC, its address settings and whether it boots from PXE.
 */
@Entity
@Table
public class BaremetalHostNicCfgVO {
    /**
     * No generator is declared, so the uuid is assigned before persisting.
     */
    @Id
    @Column
    private String uuid;
    /**
     * Uuid of the owning BaremetalHostCfgVO, kept as a plain string column with no mapped
     * relation, so a config's NICs are found by matching this value.
     */
    @Column
    private String hostCfgUuid;
    @Column
    private String mac;
    @Column
    private String ip;
    @Column
    private String netmask;
    @Column
    private String gateway;
    @Column
    private String dns;
    /**
     * Nullable Boolean column, so null, true and false are three distinct stored states.
     */
    @Column
    private Boolean pxe;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostCfgUuid() {
        return hostCfgUuid;
    }

    public void setHostCfgUuid(String hostCfgUuid) {
        this.hostCfgUuid = hostCfgUuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public Boolean getPxe() {
        return pxe;
    }

    public void setPxe(Boolean pxe) {
        this.pxe = pxe;
    }

}
