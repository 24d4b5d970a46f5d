/*
 * Read-only view of a BaremetalHardwareInfoVO. valueOf copies all four columns, and the class
 * offers getters only, so its methods cannot change the fields once it is built.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = BaremetalHardwareInfoVO.class)
public class BaremetalHardwareInfoInventory {
    private String uuid;
    private String chassisUuid;
    private String type;
    private String content;

    /**
     * Reads every field from vo, so a null vo throws NullPointerException.
     */
    public static BaremetalHardwareInfoInventory valueOf(BaremetalHardwareInfoVO vo) {
        BaremetalHardwareInfoInventory inv = new BaremetalHardwareInfoInventory();
        inv.uuid = vo.getUuid();
        inv.chassisUuid = vo.getChassisUuid();
        inv.type = vo.getType();
        inv.content = vo.getContent();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChassisUuid() {
        return chassisUuid;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
