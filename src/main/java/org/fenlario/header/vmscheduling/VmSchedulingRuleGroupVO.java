/*
 * Stores a VM scheduling rule group's own columns: name, description, zone and timestamps. The
 * uuid comes from ResourceVO, since getUuid is not declared here. Member VMs live in separate
 * VmSchedulingRuleGroupRefVO rows, not in this entity.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A group of VMs that scheduling rules name.
 */
@Entity
@Table
public class VmSchedulingRuleGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * This is the uuid of the zone the group belongs to.
     */
    @Column
    private String zoneUuid;
    /**
     * Unlike TemplatedVmInstanceVO, this class has no pre-persist hook, so createDate and
     * lastOpDate are persisted with whatever values callers set.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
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
