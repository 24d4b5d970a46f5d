/*
 * Builds views of SchedulerJobHistoryVO rows that have no getters or setters: one valueOf copies a
 * single VO, and the other maps a collection element by element.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = SchedulerJobHistoryVO.class)
public class SchedulerJobHistoryInventory {
    private String schedulerJobUuid;
    private String schedulerJobGroupUuid;
    private String schedulerTriggerUuid;
    private Timestamp executeTime;
    private boolean success;
    private String detail;

    /**
     * Copies every mapped field except the generated id; executeTime is the very same Timestamp
     * object as the VO's, and a null vo throws NullPointerException.
     */
    public static SchedulerJobHistoryInventory valueOf(SchedulerJobHistoryVO vo) {
        SchedulerJobHistoryInventory inv = new SchedulerJobHistoryInventory();
        inv.schedulerJobUuid = vo.getSchedulerJobUuid();
        inv.schedulerJobGroupUuid = vo.getSchedulerJobGroupUuid();
        inv.schedulerTriggerUuid = vo.getSchedulerTriggerUuid();
        inv.executeTime = vo.getExecuteTime();
        inv.success = vo.isSuccess();
        inv.detail = vo.getDetail();
        return inv;
    }

    /**
     * Keeps iteration order in a new ArrayList; an empty collection gives an empty list, and a
     * null one throws NullPointerException.
     */
    public static List<SchedulerJobHistoryInventory> valueOf(Collection<SchedulerJobHistoryVO> vos) {
        List<SchedulerJobHistoryInventory> invs = new ArrayList<>();
        for (SchedulerJobHistoryVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
