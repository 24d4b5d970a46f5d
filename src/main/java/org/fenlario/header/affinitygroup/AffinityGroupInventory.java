/*
 * Builds the read view of an affinity group. valueOf copies an AffinityGroupVO's columns and adds
 * vmUuids, queried from the AffinityGroupUsageVO rows whose affinityGroupUuid is the group's uuid.
 * The collection form calls the single form once per VO, so it runs one usage query for each
 * group. The setters also let the object be filled directly.
 */
package org.fenlario.header.affinitygroup;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.search.Inventory;

/**
 * An affinity group with the uuids of the VMs in it.
 */
@Inventory(mappingVOClass = AffinityGroupVO.class)
public class AffinityGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String policy;
    private String type;
    private String appliance;
    private String state;
    private String zoneUuid;
    /**
     * Not a column of AffinityGroupVO. It holds the resourceUuid of every usage row of the group,
     * with no filter on resourceType and no ordering requested.
     */
    private List<String> vmUuids;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies ten fields straight from vo and runs one query for vmUuids. For example, a group with
     * three usage rows gets three uuids.
     */
    public static AffinityGroupInventory valueOf(AffinityGroupVO vo) {
        AffinityGroupInventory inv = new AffinityGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.policy = vo.getPolicy();
        inv.type = vo.getType();
        inv.appliance = vo.getAppliance();
        inv.state = vo.getState();
        inv.zoneUuid = vo.getZoneUuid();
        // Selects only resourceUuid where affinityGroupUuid matches, so listValues yields plain
        // strings rather than VOs.
        inv.vmUuids = Q.New(AffinityGroupUsageVO.class).select(AffinityGroupUsageVO_.resourceUuid)
                .eq(AffinityGroupUsageVO_.affinityGroupUuid, vo.getUuid()).listValues();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the input order. An empty collection gives an empty list, and a null one throws
     * NullPointerException in the for-each. Ten groups cost ten usage queries.
     */
    public static List<AffinityGroupInventory> valueOf(Collection<AffinityGroupVO> vos) {
        List<AffinityGroupInventory> invs = new ArrayList<>();
        for (AffinityGroupVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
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
