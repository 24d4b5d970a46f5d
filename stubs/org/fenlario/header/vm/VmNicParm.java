// Stand-in for the host's per-NIC parameters of a VM creation or clone request.
package org.fenlario.header.vm;

import java.io.Serializable;

public class VmNicParm implements Serializable {
    private String l3NetworkUuid;
    private String ip;
    private String mac;
    private String driverType;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }
}
