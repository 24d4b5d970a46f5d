/*
 * A read-only view of one PciDeviceOfferingVO row. The static valueOf methods copy each column
 * into a new object, and the class has only getters after them, so an inventory does not change
 * once it is built. Its uuid comes from the base resource record, through the getter the VO
 * inherits.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = PciDeviceOfferingVO.class)
public class PciDeviceOfferingInventory {
    private String uuid;
    private String name;
    private String description;
    private String vendorId;
    private String deviceId;
    private String subvendorId;
    private String subdeviceId;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo fails on its first getter call. The two Timestamps are the same objects the VO
     * holds, not copies, so a change made through one shows in the other.
     */
    public static PciDeviceOfferingInventory valueOf(PciDeviceOfferingVO vo) {
        PciDeviceOfferingInventory inv = new PciDeviceOfferingInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.vendorId = vo.getVendorId();
        inv.deviceId = vo.getDeviceId();
        inv.subvendorId = vo.getSubvendorId();
        inv.subdeviceId = vo.getSubdeviceId();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the iteration order of vos and returns a new ArrayList. An empty collection gives an
     * empty list.
     */
    public static List<PciDeviceOfferingInventory> valueOf(Collection<PciDeviceOfferingVO> vos) {
        List<PciDeviceOfferingInventory> invs = new ArrayList<>();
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

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
