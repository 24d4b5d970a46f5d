/*
 * Stores one link between a VM scheduling rule and a VM group, so a rule can name several groups
 * through several rows. Both ends are plain uuid strings, with a generated id and two timestamps.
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
 * One VM group that a VM scheduling rule names.
 */
@Entity
@Table
public class VmSchedulingRuleRefVO {
    /**
     * The database identity column assigns the id on insert, and it stays 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * This is the uuid of the scheduling rule that names the group.
     */
    @Column
    private String vmSchedulingRuleUuid;
    /**
     * This is the uuid of the VM group named by the rule, the same key that
     * VmSchedulingRuleGroupRefVO uses for group membership.
     */
    @Column
    private String vmGroupUuid;
    /**
     * Nothing in this class sets the timestamps, so the code that creates rows must fill them.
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

    public String getVmSchedulingRuleUuid() {
        return vmSchedulingRuleUuid;
    }

    public void setVmSchedulingRuleUuid(String vmSchedulingRuleUuid) {
        this.vmSchedulingRuleUuid = vmSchedulingRuleUuid;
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
