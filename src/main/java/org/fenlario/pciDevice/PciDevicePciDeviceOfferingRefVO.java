/*
 * JPA entity with one row per link between a device uuid and an offering uuid. It refers to
 * neither entity except through the stored strings.
 */
package org.fenlario.pciDevice;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a PCI device to an offering that names it.
 */
@Entity
@Table
public class PciDevicePciDeviceOfferingRefVO {
    /**
     * IDENTITY makes the database assign id on insert; until then the field holds 0, the default
     * of a long.
     */
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) @Column
    private long id;
    @Column
    private String pciDeviceUuid;
    @Column
    private String pciDeviceOfferingUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }

    public String getPciDeviceOfferingUuid() {
        return pciDeviceOfferingUuid;
    }

    public void setPciDeviceOfferingUuid(String pciDeviceOfferingUuid) {
        this.pciDeviceOfferingUuid = pciDeviceOfferingUuid;
    }
}
