/*
 * JPA entity storing one bonding per row, keyed by uuid and linked to its host config through
 * hostCfgUuid, so one config may own many bondings. Its columns mirror BaremetalHostBondingStruct
 * field for field, plus the two keys.
 */
package org.fenlario.header.baremetal.host.bonding;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One bonding of a baremetal host config: its name, slave NICs, mode and address settings.
 */
@Entity
@Table
public class BaremetalHostBondingVO {
    /**
     * No generator is declared, so the caller assigns the uuid before persisting.
     */
    @Id
    @Column
    private String uuid;
    /**
     * Holds the uuid of the owning BaremetalHostCfgVO; it is a plain string column rather than a
     * mapped relation, so finding or removing the bondings of one config has to go through this
     * value.
     */
    @Column
    private String hostCfgUuid;
    @Column
    private String name;
    /**
     * Slave NICs stored as one string, in the same form as the struct's slaves field.
     */
    @Column
    private String slaves;
    @Column
    private String mode;
    @Column
    private String ip;
    @Column
    private String netmask;
    @Column
    private String gateway;
    @Column
    private String dns;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlaves() {
        return slaves;
    }

    public void setSlaves(String slaves) {
        this.slaves = slaves;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

}
