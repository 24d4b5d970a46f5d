/*
 * Plain bean that one JSON NIC entry can map onto by field name, with a getter and setter for each
 * field.
 */
package org.fenlario.header.baremetal.host.niccfg;

/**
 * One NIC entry of the nicCfgs item of a host config request (JSON).
 */
public class BaremetalHostNicCfgStruct {
    /**
     * MAC address identifying the NIC this entry configures.
     */
    private String mac;
    private String ip;
    private String netmask;
    private String gateway;
    private String dns;
    /**
     * Boxed Boolean, so an entry that leaves pxe out yields null rather than false; readers must
     * handle null, true and false.
     */
    private Boolean pxe;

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
