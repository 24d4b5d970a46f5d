/*
 * Persists one pool-member row per resource, keyed by its own uuid and linked to its pool through
 * a foreign key with a cascading delete. The resource is recorded by uuid, type and name as plain
 * strings, with no reference to the resource's own table. A @PreUpdate hook clears lastOpDate on
 * each update.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;

/**
 * One member of a vCenter resource pool: a child pool or a VM, by uuid and type. Deleting the pool
 * deletes its usage rows.
 */
@Entity
@Table
public class VCenterResourcePoolUsageVO {
    /**
     * No generated value is declared, so the uuid must be set before the row is persisted.
     */
    @Id
    @Column
    private String uuid;

    @Column
    @ForeignKey(parentEntityClass = VCenterResourcePoolVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterResourcePoolUuid;

    @Column
    private String resourceUuid;

    @Column
    private String resourceType;

    @Column
    private String resourceName;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Runs before every JPA update of this entity and sets lastOpDate to null, so a value set
     * through setLastOpDate is never what an update writes; the column is written as null.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getvCenterResourcePoolUuid() {
        return vCenterResourcePoolUuid;
    }

    public void setvCenterResourcePoolUuid(String vCenterResourcePoolUuid) {
        this.vCenterResourcePoolUuid = vCenterResourcePoolUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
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
