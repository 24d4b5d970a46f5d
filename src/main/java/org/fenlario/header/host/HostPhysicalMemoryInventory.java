/*
 * Turns host memory module entities into serializable snapshots with a getter for every field, one
 * at a time or as a list. valueOf copies each of the eleven columns once, straight across, so a
 * column added to HostPhysicalMemoryVO appears here only if valueOf, a field and a getter are all
 * extended with it.
 */
package org.fenlario.header.host;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostPhysicalMemoryInventory implements Serializable {
    private String uuid;
    private String hostUuid;
    private String manufacturer;
    /**
     * A Long, so a null size in the entity stays null instead of failing on unboxing; callers must
     * check it before arithmetic.
     */
    private Long size;
    /**
     * Speed and clock speed stay as the stored strings; nothing here parses or compares them.
     */
    private String speed;
    private String clockSpeed;
    private String locator;
    private String serialNumber;
    private String type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static HostPhysicalMemoryInventory valueOf(HostPhysicalMemoryVO vo) {
        HostPhysicalMemoryInventory inv = new HostPhysicalMemoryInventory();
        inv.uuid = vo.getUuid();
        inv.hostUuid = vo.getHostUuid();
        inv.manufacturer = vo.getManufacturer();
        inv.size = vo.getSize();
        inv.speed = vo.getSpeed();
        inv.clockSpeed = vo.getClockSpeed();
        inv.locator = vo.getLocator();
        inv.serialNumber = vo.getSerialNumber();
        inv.type = vo.getType();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Builds a new ArrayList in the collection's iteration order; an empty collection gives an
     * empty list, and a null one throws NullPointerException.
     */
    public static List<HostPhysicalMemoryInventory> valueOf(Collection<HostPhysicalMemoryVO> vos) {
        List<HostPhysicalMemoryInventory> invs = new ArrayList<>();
        for (HostPhysicalMemoryVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Long getSize() {
        return size;
    }

    public String getSpeed() {
        return speed;
    }

    public String getClockSpeed() {
        return clockSpeed;
    }

    public String getLocator() {
        return locator;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getType() {
        return type;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
