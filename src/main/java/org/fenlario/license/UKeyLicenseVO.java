/*
 * Maps each uKey to one JPA row keyed by keyId, with managementNodeUuid recording the node that
 * reported it. The status is stored as the enum name, the three event times are nullable Long
 * values, and the license text goes into a long column. Only the accessors and one update hook act
 * on the fields.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

/**
 * One row per uKey seen by a management node: its last status, the times it came online, went
 * offline and recovered (epoch milliseconds), and the license content read from it.
 */
@Entity
@Table
public class UKeyLicenseVO {
    /**
     * keyId alone is the primary key, so one key cannot have two rows, even when it is reported
     * under two management nodes.
     */
    @Id
    @Column
    private String keyId;

    @Column
    private String managementNodeUuid;

    /**
     * EnumType.STRING stores the constant's name, so reordering UKeyStatus constants is harmless,
     * but renaming one stops old rows from mapping back to it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private UKeyStatus status;

    /**
     * These are boxed Long fields, so each column stays null until its event has a time; they are
     * never zero by default.
     */
    @Column
    private Long online;

    @Column
    private Long offline;

    @Column
    private Long recover;

    @Column(length = 65535)
    private String license;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Before each JPA update, this sets lastOpDate to null, which overrides any value set through
     * setLastOpDate.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public UKeyStatus getStatus() {
        return status;
    }

    public void setStatus(UKeyStatus status) {
        this.status = status;
    }

    public Long getOnline() {
        return online;
    }

    public void setOnline(Long online) {
        this.online = online;
    }

    public Long getOffline() {
        return offline;
    }

    public void setOffline(Long offline) {
        this.offline = offline;
    }

    public Long getRecover() {
        return recover;
    }

    public void setRecover(Long recover) {
        this.recover = recover;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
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
