// Stand-in for the host's cluster inventory.

package org.fenlario.header.cluster;

import java.io.Serializable;

public class ClusterInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    private String hypervisorType;
    private String type;
    private String state;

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

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static ClusterInventory valueOf(ClusterVO vo) {
        ClusterInventory inv = new ClusterInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setType(vo.getType());
        inv.setState(vo.getState());
        return inv;
    }

    private java.sql.Timestamp createDate;
    private java.sql.Timestamp lastOpDate;

    public java.sql.Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Timestamp createDate) {
        this.createDate = createDate;
    }

    public java.sql.Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(java.sql.Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public static java.util.List<ClusterInventory> valueOf(java.util.Collection<? extends ClusterVO> vos) {
        java.util.List<ClusterInventory> invs = new java.util.ArrayList<>();
        for (ClusterVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
