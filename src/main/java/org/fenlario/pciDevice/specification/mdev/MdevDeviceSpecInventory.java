/*
 * Read-only view of an MdevDeviceSpecVO for API replies and events. valueOf copies each column of
 * the entity, and the list form maps many entities at once. The class has no setters, so its
 * fields are only set by valueOf.
 */
package org.fenlario.pciDevice.specification.mdev;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = MdevDeviceSpecVO.class)
public class MdevDeviceSpecInventory {
    private String uuid;
    private String name;
    private String description;
    private String pciSpecUuid;
    private String specification;
    private String state;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field, so a null vo throws NullPointerException. The Timestamp objects are
     * the same ones the entity's getters return, not copies.
     */
    public static MdevDeviceSpecInventory valueOf(MdevDeviceSpecVO vo) {
        MdevDeviceSpecInventory inv = new MdevDeviceSpecInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.pciSpecUuid = vo.getPciSpecUuid();
        inv.specification = vo.getSpecification();
        inv.state = vo.getState();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the collection's iteration order and returns a new ArrayList, which is empty for an
     * empty collection; a null collection throws at forEach.
     */
    public static List<MdevDeviceSpecInventory> valueOf(Collection<MdevDeviceSpecVO> vos) {
        List<MdevDeviceSpecInventory> invs = new ArrayList<>();
        vos.forEach(vo -> invs.add(valueOf(vo)));
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public String getSpecification() {
        return specification;
    }

    public String getState() {
        return state;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
