/*
 * Copy of a MonitorTriggerActionVO's fields with the state kept as a string; fireActions puts one
 * in each TriggerEvent.
 */
package org.fenlario.monitoring.actions;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = MonitorTriggerActionVO.class)
public class MonitorTriggerActionInventory {
    private String uuid;
    private String name;
    private String description;
    private String state;
    private String type;

    public static MonitorTriggerActionInventory valueOf(MonitorTriggerActionVO vo) {
        MonitorTriggerActionInventory inv = new MonitorTriggerActionInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // Needs a non-null state: unlike the trigger inventory, a null state is not mapped to null
        // here.
        inv.state = vo.getState().toString();
        inv.type = vo.getType();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }
}
