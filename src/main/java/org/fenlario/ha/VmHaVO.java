package org.fenlario.ha;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The HA level of one VM (uuid is the VM's uuid). A VM without a row has HA disabled.
 * inhibitReason, when set, keeps HA from starting the VM until it runs again.
 */
@Entity
@Table
public class VmHaVO {
    @Id
    @Column
    private String uuid;
    @Column
    @Enumerated(EnumType.STRING)
    private VmHaLevel haLevel;
    @Column
    private String inhibitReason;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public VmHaLevel getHaLevel() {
        return haLevel;
    }

    public void setHaLevel(VmHaLevel haLevel) {
        this.haLevel = haLevel;
    }

    public String getInhibitReason() {
        return inhibitReason;
    }

    public void setInhibitReason(String inhibitReason) {
        this.inhibitReason = inhibitReason;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
