/*
 * Builds the read view of a VM scheduling rule group. Most fields are copied from the group row.
 * The member VM uuids are not stored on the group row: valueOf gathers them by querying the ref
 * rows whose vmGroupUuid equals the group's uuid. The list form of valueOf applies the single form
 * to each row, so every group costs one extra query. A database session must therefore be
 * available whenever either form is called.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VmSchedulingRuleGroupVO.class)
public class VmSchedulingRuleGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    /**
     * This list comes from VmSchedulingRuleGroupRefVO rows, not from a column of the group.
     */
    private List<String> vmUuids;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies the group's columns, then queries the ref table for the VM uuids. A group with three
     * ref rows, for example, yields three uuids in vmUuids. A null vo throws a
     * NullPointerException.
     */
    public static VmSchedulingRuleGroupInventory valueOf(VmSchedulingRuleGroupVO vo) {
        VmSchedulingRuleGroupInventory inv = new VmSchedulingRuleGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.zoneUuid = vo.getZoneUuid();
        // Selects only the vmUuid column of the ref rows whose vmGroupUuid matches, and returns
        // the values with no sort applied.
        inv.vmUuids = Q.New(VmSchedulingRuleGroupRefVO.class).select(VmSchedulingRuleGroupRefVO_.vmUuid)
                .eq(VmSchedulingRuleGroupRefVO_.vmGroupUuid, vo.getUuid()).listValues();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Converts the groups in the collection's iteration order and runs one ref query per group, so
     * 10 groups issue 10 queries. An empty collection gives an empty list.
     */
    public static List<VmSchedulingRuleGroupInventory> valueOf(Collection<VmSchedulingRuleGroupVO> vos) {
        List<VmSchedulingRuleGroupInventory> invs = new ArrayList<>();
        for (VmSchedulingRuleGroupVO vo : vos) {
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
