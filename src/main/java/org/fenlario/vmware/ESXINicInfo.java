/*
 * Holds the key and IP address copied from a vSphere HostVirtualNic. The management and reachable
 * flags start false and are only changed through their setters.
 */
package org.fenlario.vmware;

import com.vmware.vim25.HostVirtualNic;

/**
 * A VMkernel NIC of an ESX host, used to pick the host's management IP.
 */
public class ESXINicInfo {
    private String key;
    private String ip;
    private boolean management;
    private boolean reachable;

    /**
     * Chains getSpec().getIp().getIpAddress(), so a NIC with no spec or IP config throws
     * NullPointerException.
     */
    public static ESXINicInfo valueOf(HostVirtualNic nic) {
        ESXINicInfo info = new ESXINicInfo();
        info.setKey(nic.getKey());
        info.setIp(nic.getSpec().getIp().getIpAddress());
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /**
     * Lists all four fields, which makes NIC selection easy to follow in logs.
     */
    @Override
    public String toString() {
        return String.format("{key:%s, ip:%s, management:%s, reachable:%s}", key, ip, management, reachable);
    }
}
