/*
 * Read-only view of a PXE server built from its entity by valueOf, with the @Inventory annotation
 * naming BaremetalPxeServerVO as its mapping class. Unlike the entity, it holds status as text.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = BaremetalPxeServerVO.class)
public class BaremetalPxeServerInventory {
    private String uuid;
    private String name;
    private String dhcpInterface;
    private String dhcpRangeBegin;
    private String dhcpRangeEnd;
    private String dhcpRangeNetmask;
    private String status;

    /**
     * Copies every column of the entity into a new inventory; vo must not be null.
     */
    public static BaremetalPxeServerInventory valueOf(BaremetalPxeServerVO vo) {
        BaremetalPxeServerInventory inv = new BaremetalPxeServerInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.dhcpInterface = vo.getDhcpInterface();
        inv.dhcpRangeBegin = vo.getDhcpRangeBegin();
        inv.dhcpRangeEnd = vo.getDhcpRangeEnd();
        inv.dhcpRangeNetmask = vo.getDhcpRangeNetmask();
        // The enum becomes its name, for example Running becomes "Running"; the entity's status
        // must be set, because toString is called on it directly.
        inv.status = vo.getStatus().toString();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDhcpInterface() {
        return dhcpInterface;
    }

    public String getDhcpRangeBegin() {
        return dhcpRangeBegin;
    }

    public String getDhcpRangeEnd() {
        return dhcpRangeEnd;
    }

    public String getDhcpRangeNetmask() {
        return dhcpRangeNetmask;
    }

    public String getStatus() {
        return status;
    }
}
