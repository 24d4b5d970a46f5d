/*
 * Builds setter-free views of SchedulerJobGroupVO rows: one valueOf copies a single VO, and the
 * other maps a collection by calling it once per element. Only uuid and name get getters.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = SchedulerJobGroupVO.class)
public class SchedulerJobGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String jobType;
    private String state;
    private Timestamp createDate;

    /**
     * Copies six fields by assignment and leaves the group's jobData out, so createDate is the
     * very same Timestamp object as the VO's. A null vo throws NullPointerException.
     */
    public static SchedulerJobGroupInventory valueOf(SchedulerJobGroupVO vo) {
        SchedulerJobGroupInventory inv = new SchedulerJobGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.jobType = vo.getJobType();
        inv.state = vo.getState();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order; an empty collection gives an
     * empty list, and a null one throws NullPointerException.
     */
    public static List<SchedulerJobGroupInventory> valueOf(Collection<SchedulerJobGroupVO> vos) {
        List<SchedulerJobGroupInventory> invs = new ArrayList<>();
        for (SchedulerJobGroupVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
