/*
 * A view of a PciDeviceSpecVO row that exposes getters only. The static valueOf methods build it
 * by copying each column into a new instance, so callers create it from an entity and never fill
 * it field by field. The Inventory annotation maps it back to PciDeviceSpecVO. Only one field
 * differs in type from the entity: type is a String here, where the entity holds a PciDeviceType.
 */
package org.fenlario.pciDevice.specification.pci;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = PciDeviceSpecVO.class)
public class PciDeviceSpecInventory {
    private String uuid;
    private String name;
    private String description;
    private String vendorId;
    private String deviceId;
    private String subvendorId;
    private String subdeviceId;
    private String type;
    private String state;
    private Integer maxPartNum;
    private String romVersion;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies every column one to one. vo must not be null, because the first getter call would
     * then throw a NullPointerException.
     */
    public static PciDeviceSpecInventory valueOf(PciDeviceSpecVO vo) {
        PciDeviceSpecInventory inv = new PciDeviceSpecInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.vendorId = vo.getVendorId();
        inv.deviceId = vo.getDeviceId();
        inv.subvendorId = vo.getSubvendorId();
        inv.subdeviceId = vo.getSubdeviceId();
        // The enum becomes its toString text, and the null check keeps a missing type as null
        // rather than throwing.
        inv.type = vo.getType() == null ? null : vo.getType().toString();
        inv.state = vo.getState();
        inv.maxPartNum = vo.getMaxPartNum();
        inv.romVersion = vo.getRomVersion();
        // The Timestamp objects are shared with the entity rather than copied, so a change made
        // through setTime shows up in both.
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Builds a new ArrayList in the collection's iteration order. An empty collection gives an
     * empty list, while a null collection throws on forEach.
     */
    public static List<PciDeviceSpecInventory> valueOf(Collection<PciDeviceSpecVO> vos) {
        List<PciDeviceSpecInventory> invs = new ArrayList<>();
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

    public String getVendorId() {
        return vendorId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubvendorId() {
        return subvendorId;
    }

    public String getSubdeviceId() {
        return subdeviceId;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public Integer getMaxPartNum() {
        return maxPartNum;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
