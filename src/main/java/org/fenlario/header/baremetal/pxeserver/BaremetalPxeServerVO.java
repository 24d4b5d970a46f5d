/*
 * JPA entity for a PXE server, one row per server keyed by uuid, holding the interface its DHCP
 * serves on, the address range it hands out and whether it runs. Every column is a plain string
 * except status.
 */
package org.fenlario.header.baremetal.pxeserver;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The PXE server that boots baremetal chassis: the DHCP interface and range it serves, and whether
 * it runs.
 */
@Entity
@Table
public class BaremetalPxeServerVO {
    /**
     * No generator is declared, so the uuid is set before persisting.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String name;
    @Column
    private String dhcpInterface;
    /**
     * Range bounds and netmask are kept as text, so neither their format nor that begin comes
     * before end is checked here; both bounds are stored exactly as given.
     */
    @Column
    private String dhcpRangeBegin;
    @Column
    private String dhcpRangeEnd;
    @Column
    private String dhcpRangeNetmask;
    /**
     * Stored as the enum name, so renaming a BaremetalPxeServerStatus constant makes existing rows
     * unreadable, while reordering the constants does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private BaremetalPxeServerStatus status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDhcpInterface() {
        return dhcpInterface;
    }

    public void setDhcpInterface(String dhcpInterface) {
        this.dhcpInterface = dhcpInterface;
    }

    public String getDhcpRangeBegin() {
        return dhcpRangeBegin;
    }

    public void setDhcpRangeBegin(String dhcpRangeBegin) {
        this.dhcpRangeBegin = dhcpRangeBegin;
    }

    public String getDhcpRangeEnd() {
        return dhcpRangeEnd;
    }

    public void setDhcpRangeEnd(String dhcpRangeEnd) {
        this.dhcpRangeEnd = dhcpRangeEnd;
    }

    public String getDhcpRangeNetmask() {
        return dhcpRangeNetmask;
    }

    public void setDhcpRangeNetmask(String dhcpRangeNetmask) {
        this.dhcpRangeNetmask = dhcpRangeNetmask;
    }

    public BaremetalPxeServerStatus getStatus() {
        return status;
    }

    public void setStatus(BaremetalPxeServerStatus status) {
        this.status = status;
    }
}
