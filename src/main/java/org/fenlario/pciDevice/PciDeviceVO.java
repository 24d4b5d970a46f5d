package org.fenlario.pciDevice;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A PCI device of a host. (Written minimal by the host part for the pass-through state its
 * bonding deletion restores; the PCI device part adds the rest.)
 */
@Entity
@Table
public class PciDeviceVO extends ResourceVO {
    @Column
    private String hostUuid;
    @Column
    private String pciDeviceAddress;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDevicePassThroughState passThroughState;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPciDeviceAddress() {
        return pciDeviceAddress;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
    }

    public PciDevicePassThroughState getPassThroughState() {
        return passThroughState;
    }

    public void setPassThroughState(PciDevicePassThroughState passThroughState) {
        this.passThroughState = passThroughState;
    }
}
