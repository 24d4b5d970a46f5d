/*
 * Read-only view of a stored host config, built from its entity by valueOf; the @Inventory
 * annotation names BaremetalHostCfgVO as its mapping class.
 */
package org.fenlario.header.baremetal.host;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = BaremetalHostCfgVO.class)
public class BaremetalHostCfgInventory {
    private String uuid;
    private String chassisUuid;
    private String vnc;
    private String unattended;

    /**
     * Copies all four fields from the entity as they are; vo must not be null, since its getters
     * are called directly.
     */
    public static BaremetalHostCfgInventory valueOf(BaremetalHostCfgVO vo) {
        BaremetalHostCfgInventory inv = new BaremetalHostCfgInventory();
        inv.uuid = vo.getUuid();
        inv.chassisUuid = vo.getChassisUuid();
        inv.vnc = vo.getVnc();
        inv.unattended = vo.getUnattended();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChassisUuid() {
        return chassisUuid;
    }

    public String getVnc() {
        return vnc;
    }

    public String getUnattended() {
        return unattended;
    }
}
