/*
 * Stores one membership row of a VM scheduling rule group. The row pairs a VM uuid with a group
 * uuid and has a generated id and two timestamps. VmSchedulingRuleGroupInventory.valueOf reads
 * these rows by vmGroupUuid to build a group's vmUuids list.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One VM in a VM scheduling rule group.
 */
@Entity
@Table
public class VmSchedulingRuleGroupRefVO {
    /**
     * The database identity column assigns the id on insert, and it stays 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * This is the uuid of the member VM.
     */
    @Column
    private String vmUuid;
    /**
     * This is the uuid of the group. The group inventory uses it as the query key when it lists
     * member VMs.
     */
    @Column
    private String vmGroupUuid;
    /**
     * Nothing in this class fills the timestamps, so the code that creates rows must set them.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getVmGroupUuid() {
        return vmGroupUuid;
    }

    public void setVmGroupUuid(String vmGroupUuid) {
        this.vmGroupUuid = vmGroupUuid;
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
