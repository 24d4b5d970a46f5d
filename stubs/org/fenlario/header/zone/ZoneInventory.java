// Stand-in for the host's API view of a zone.
package org.fenlario.header.zone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZoneInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String description;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * In this stub only uuid and name are copied, so description and state stay null, unlike the
     * host's inventory, which fills them from the record.
     */
    public static ZoneInventory valueOf(ZoneVO vo) {
        ZoneInventory inv = new ZoneInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        return inv;
    }

    public static List<ZoneInventory> valueOf(Collection<ZoneVO> vos) {
        List<ZoneInventory> invs = new ArrayList<>();
        for (ZoneVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
