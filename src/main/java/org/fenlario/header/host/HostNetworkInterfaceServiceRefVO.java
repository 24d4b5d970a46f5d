/*
 * Maps one row pairing a physical interface, a VLAN and a service type to a JPA entity. Callers
 * fill it through the setters, and the metamodel class beside it lets typed queries filter on
 * interface, VLAN and service type.
 */
package org.fenlario.header.host;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One service type that a host network interface carries on one VLAN (0: untagged).
 */
@Entity
@Table
public class HostNetworkInterfaceServiceRefVO {
    /**
     * Surrogate key assigned by the database on insert, so new rows need no id; nothing outside
     * the class reads or writes it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String interfaceUuid;
    @Column
    private Integer vlanId;
    /**
     * Stored as the constant's name, so renaming a constant strands existing rows; adding or
     * reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HostNetworkInterfaceServiceType serviceType;
    @Column
    private Timestamp createDate;

    public String getInterfaceUuid() {
        return interfaceUuid;
    }

    public void setInterfaceUuid(String interfaceUuid) {
        this.interfaceUuid = interfaceUuid;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }

    public HostNetworkInterfaceServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(HostNetworkInterfaceServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
