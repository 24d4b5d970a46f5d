/*
 * Persists membership links: each row ties one resource to one affinity group by uuid, with
 * timestamps. AffinityGroupInventory.valueOf reads resourceUuid from a group's rows to fill
 * vmUuids.
 */
package org.fenlario.header.affinitygroup;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One resource (a VM) that belongs to an affinity group.
 */
@Entity
@Table
public class AffinityGroupUsageVO {
    /**
     * The row's own key. Nothing in this class makes the group and resource pair unique.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String affinityGroupUuid;
    /**
     * AffinityGroupInventory reads this back as a VM uuid. resourceType is kept beside it as a
     * free string, and that query ignores it.
     */
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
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

    public String getAffinityGroupUuid() {
        return affinityGroupUuid;
    }

    public void setAffinityGroupUuid(String affinityGroupUuid) {
        this.affinityGroupUuid = affinityGroupUuid;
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
