package org.fenlario.header.sriov;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.vm.VmNicVO;

/**
 * A VM NIC of type VF: backed by an SR-IOV virtual function (pciDeviceUuid, an
 * EthernetVfPciDeviceVO) of a host, with the HA state of that binding.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class VmVfNicVO extends VmNicVO {
    @Column
    private String pciDeviceUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private VmVfNicHaState haState = VmVfNicHaState.Disabled;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }

    public VmVfNicHaState getHaState() {
        return haState;
    }

    public void setHaState(VmVfNicHaState haState) {
        this.haState = haState;
    }
}
