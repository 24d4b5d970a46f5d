// Stand-in for the host's API view of an L2 network.
package org.fenlario.header.network.l2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class L2NetworkInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    private String physicalInterface;
    private String type;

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

    public String getPhysicalInterface() {
        return physicalInterface;
    }

    public void setPhysicalInterface(String physicalInterface) {
        this.physicalInterface = physicalInterface;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static L2NetworkInventory valueOf(L2NetworkVO vo) {
        L2NetworkInventory inv = new L2NetworkInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setPhysicalInterface(vo.getPhysicalInterface());
        inv.setType(vo.getType());
        return inv;
    }

    public static List<L2NetworkInventory> valueOf(Collection<L2NetworkVO> vos) {
        List<L2NetworkInventory> invs = new ArrayList<>();
        for (L2NetworkVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
