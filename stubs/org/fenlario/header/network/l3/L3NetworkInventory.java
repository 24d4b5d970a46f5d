// Stand-in for the host's API view of an L3 network.
package org.fenlario.header.network.l3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class L3NetworkInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String description;
    private String l2NetworkUuid;
    private String zoneUuid;
    private String type;
    private String category;
    private String state;
    private Integer ipVersion;
    private Boolean system;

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

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
    }

    public Boolean getSystem() {
        return system;
    }

    public void setSystem(Boolean system) {
        this.system = system;
    }

    public static L3NetworkInventory valueOf(L3NetworkVO vo) {
        L3NetworkInventory inv = new L3NetworkInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setL2NetworkUuid(vo.getL2NetworkUuid());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setType(vo.getType());
        inv.setCategory(vo.getCategory() == null ? null : vo.getCategory().toString());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setIpVersion(vo.getIpVersion());
        inv.setSystem(vo.isSystem());
        return inv;
    }

    public static List<L3NetworkInventory> valueOf(Collection<L3NetworkVO> vos) {
        List<L3NetworkInventory> invs = new ArrayList<>();
        for (L3NetworkVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
