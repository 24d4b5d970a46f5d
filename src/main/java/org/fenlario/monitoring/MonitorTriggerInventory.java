/*
 * Copy of a MonitorTriggerVO's fields with the status kept as a string. Actions receive this copy
 * of a trigger through TriggerEvent, and recreate receives it as well.
 */
package org.fenlario.monitoring;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = MonitorTriggerVO.class)
public class MonitorTriggerInventory {
    private String uuid;
    private String name;
    private String expression;
    private String targetResourceUuid;
    private String status;

    public static MonitorTriggerInventory valueOf(MonitorTriggerVO vo) {
        MonitorTriggerInventory inv = new MonitorTriggerInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.expression = vo.getExpression();
        inv.targetResourceUuid = vo.getTargetResourceUuid();
        // A null status stays null; otherwise the enum name is kept, so Problem becomes "Problem".
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getExpression() {
        return expression;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public String getStatus() {
        return status;
    }
}
