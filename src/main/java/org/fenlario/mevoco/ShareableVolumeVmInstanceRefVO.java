/*
 * JPA entity for one row linking a volume UUID to a VM instance UUID with a device number; plain
 * accessors read and write each mapped column.
 */
package org.fenlario.mevoco;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One VM a shareable volume is attached to.
 */
@Entity
@Table
public class ShareableVolumeVmInstanceRefVO {
    /**
     * The database assigns the key on insert through an identity column, so a new instance holds 0
     * here until it has been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String volumeUuid;
    @Column
    private String vmInstanceUuid;
    /**
     * Boxed Integer, so the column can hold null when no device number was set.
     */
    @Column
    private Integer deviceId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }
}
