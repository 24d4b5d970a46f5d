/*
 * A JPA entity that links one VM to one PCI spec by their UUID strings and records a device count.
 * The links are plain columns with no JPA relationship, so this class does not check that either
 * UUID exists.
 */
package org.fenlario.pciDevice.specification.pci;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * How many devices of a PCI spec a VM holds (pciDeviceNumber): they are attached when it starts.
 */
@Entity
@Table
public class VmInstancePciDeviceSpecRefVO {
    /**
     * The database assigns this through an identity column on insert; as a primitive long it reads
     * 0 until the row is saved.
     */
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) @Column
    private long id;
    @Column
    private String vmInstanceUuid;
    @Column
    private String pciSpecUuid;
    /**
     * Integer, so the count may be null; the setter accepts any value, including zero or a
     * negative one.
     */
    @Column
    private Integer pciDeviceNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public Integer getPciDeviceNumber() {
        return pciDeviceNumber;
    }

    public void setPciDeviceNumber(Integer pciDeviceNumber) {
        this.pciDeviceNumber = pciDeviceNumber;
    }
}
