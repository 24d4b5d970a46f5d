/*
 * Persists one affinity group as a ResourceVO subclass, so getUuid comes from ResourceVO rather
 * than from a field here. AffinityGroupInventory.valueOf copies these columns into the read view.
 * VM membership is not stored here but in AffinityGroupUsageVO rows.
 */
package org.fenlario.header.affinitygroup;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * One affinity group: a policy (AffinityGroupPolicy) that VMs added to the group follow.
 */
@Entity
@Table
public class AffinityGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * policy, type and state are plain strings, so no values are enforced here.
     * APICreateAffinityGroupMsg limits policy to four values and type to HOST or HOSTALL.
     */
    @Column
    private String policy;
    @Column
    private String type;
    /**
     * Set through CreateAffinityGroupMsg. APICreateAffinityGroupMsg has no field for it.
     */
    @Column
    private String appliance;
    @Column
    private String state;
    /**
     * zoneUuid is optional in APICreateAffinityGroupMsg.
     */
    @Column
    private String zoneUuid;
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

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppliance() {
        return appliance;
    }

    public void setAppliance(String appliance) {
        this.appliance = appliance;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
