/*
 * JPA entity linking a VM to an mdev spec with a requested device count. Each row is one such
 * link, keyed by a database-generated id.
 */
package org.fenlario.pciDevice.specification.mdev;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * How many mdev devices of a spec a VM asks for.
 */
@Entity
@Table
public class VmInstanceMdevDeviceSpecRefVO {
    /**
     * Generated by the database's identity column, so it stays 0 on a new object until the row is
     * inserted.
     */
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) @Column
    private long id;
    @Column
    private String vmInstanceUuid;
    @Column
    private String mdevSpecUuid;
    /**
     * May be null, matching the optional count in the add request.
     */
    @Column
    private Integer mdevDeviceNumber;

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

    public String getMdevSpecUuid() {
        return mdevSpecUuid;
    }

    public void setMdevSpecUuid(String mdevSpecUuid) {
        this.mdevSpecUuid = mdevSpecUuid;
    }

    public Integer getMdevDeviceNumber() {
        return mdevDeviceNumber;
    }

    public void setMdevDeviceNumber(Integer mdevDeviceNumber) {
        this.mdevDeviceNumber = mdevDeviceNumber;
    }
}
