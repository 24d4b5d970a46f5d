/*
 * Plain bean with a no-arg constructor and a getter and setter per field, so a JSON bonding entry
 * can map onto it by field name.
 */
package org.fenlario.header.baremetal.host.bonding;

/**
 * One bonding entry of the bondings item of a host config request (JSON).
 */
public class BaremetalHostBondingStruct {
    private String name;
    /**
     * slaves is one string, not a list, so every slave NIC of the bonding must be packed into this
     * single value.
     */
    private String slaves;
    /**
     * Free text; nothing here checks it against known bonding modes.
     */
    private String mode;
    /**
     * ip, netmask, gateway and dns are kept as unparsed text, so their format is not checked here.
     */
    private String ip;
    private String netmask;
    private String gateway;
    private String dns;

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
