/*
 * Builds views of SchedulerJobVO rows: one valueOf copies a single VO, and the other maps a
 * collection element by element. Only uuid, name, targetResourceUuid and state get getters.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = SchedulerJobVO.class)
public class SchedulerJobInventory {
    private String uuid;
    private String name;
    private String description;
    private String targetResourceUuid;
    private String jobType;
    private String jobData;
    private String state;
    private Timestamp createDate;

    /**
     * Copies eight fields, among them jobData, which SchedulerJobGroupInventory leaves out.
     * createDate is the very same Timestamp object as the VO's, and a null vo throws
     * NullPointerException.
     */
    public static SchedulerJobInventory valueOf(SchedulerJobVO vo) {
        SchedulerJobInventory inv = new SchedulerJobInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.targetResourceUuid = vo.getTargetResourceUuid();
        inv.jobType = vo.getJobType();
        inv.jobData = vo.getJobData();
        inv.state = vo.getState();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    /**
     * Keeps iteration order in a new ArrayList; an empty collection gives an empty list, and a
     * null one throws NullPointerException.
     */
    public static List<SchedulerJobInventory> valueOf(Collection<SchedulerJobVO> vos) {
        List<SchedulerJobInventory> invs = new ArrayList<>();
        for (SchedulerJobVO vo : vos) {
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

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public String getState() {
        return state;
    }
}
