/*
 * Request message, expecting a reply, that names a scheduler job group and the triggers, by uuid,
 * that the group is to be unscheduled from.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class UnscheduleJobGroupMsg extends NeedReplyMessage implements SchedulerJobGroupMessage {
    private String schedulerJobGroupUuid;
    /**
     * The setter stores the list it is given, not a copy, so later changes to that list by the
     * sender show through here.
     */
    private List<String> schedulerTriggerUuids;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public void setSchedulerJobGroupUuid(String schedulerJobGroupUuid) {
        this.schedulerJobGroupUuid = schedulerJobGroupUuid;
    }

    public List<String> getSchedulerTriggerUuids() {
        return schedulerTriggerUuids;
    }

    public void setSchedulerTriggerUuids(List<String> schedulerTriggerUuids) {
        this.schedulerTriggerUuids = schedulerTriggerUuids;
    }
}
