/*
 * JPA entity for a baremetal chassis, adding its IPMI address and port to the columns ResourceVO
 * supplies.
 */
package org.fenlario.header.baremetal.power;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A baremetal chassis, reached through its IPMI address and port.
 */
@Entity
@Table
public class BaremetalChassisVO extends ResourceVO {
    @Column
    private String ipmiAddress;
    /**
     * The port is stored as a string, so it is not checked as a number here.
     */
    @Column
    private String ipmiPort;

    public String getIpmiAddress() {
        return ipmiAddress;
    }

    public void setIpmiAddress(String ipmiAddress) {
        this.ipmiAddress = ipmiAddress;
    }

    public String getIpmiPort() {
        return ipmiPort;
    }

    public void setIpmiPort(String ipmiPort) {
        this.ipmiPort = ipmiPort;
    }
}
