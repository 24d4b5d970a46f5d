/*
 * Read-only view of a scheduler trigger, built from its SchedulerTriggerVO entity. The
 * single-entity valueOf copies each field across. The collection overload maps a whole result set
 * by calling it once per element, in iteration order.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = SchedulerTriggerVO.class)
public class SchedulerTriggerInventory {
    private String uuid;
    private String name;
    private String description;
    private String schedulerType;
    private Integer schedulerInterval;
    private Integer repeatCount;
    private Timestamp startTime;
    private Timestamp createDate;

    /**
     * Copies field by field through the entity's getters, so vo must not be null or the first
     * getter call throws.
     */
    public static SchedulerTriggerInventory valueOf(SchedulerTriggerVO vo) {
        SchedulerTriggerInventory inv = new SchedulerTriggerInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.schedulerType = vo.getSchedulerType();
        inv.schedulerInterval = vo.getSchedulerInterval();
        inv.repeatCount = vo.getRepeatCount();
        inv.startTime = vo.getStartTime();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    /**
     * Returns a new ArrayList with one inventory per element of vos, in the same order. An empty
     * collection gives an empty list, and a null collection throws.
     */
    public static List<SchedulerTriggerInventory> valueOf(Collection<SchedulerTriggerVO> vos) {
        List<SchedulerTriggerInventory> invs = new ArrayList<>();
        for (SchedulerTriggerVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }
}
