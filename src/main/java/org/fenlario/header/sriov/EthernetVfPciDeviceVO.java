package org.fenlario.header.sriov;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.pciDevice.PciDeviceVO;

/**
 * An SR-IOV virtual function of an Ethernet controller (its parentUuid is the physical function):
 * its state and the L3 network of the VM NIC it is reserved for or attached to.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class EthernetVfPciDeviceVO extends PciDeviceVO {
    @Column
    private String l3NetworkUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private EthernetVfStatus vfStatus = EthernetVfStatus.Available;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public EthernetVfStatus getVfStatus() {
        return vfStatus;
    }

    public void setVfStatus(EthernetVfStatus vfStatus) {
        this.vfStatus = vfStatus;
    }
}
