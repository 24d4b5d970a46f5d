/*
 * Internal request linking a job group to a trigger; handle_aroundBody18 links it and runs nothing
 * at once. As a SchedulerJobGroupMessage, getThreadSyncName maps it to scheduler-job-group-
 * followed by the group uuid.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class AddSchedulerJobGroupToSchedulerTriggerMsg extends NeedReplyMessage implements SchedulerJobGroupMessage {
    private String schedulerJobGroupUuid;
    private String schedulerTriggerUuid;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public void setSchedulerJobGroupUuid(String schedulerJobGroupUuid) {
        this.schedulerJobGroupUuid = schedulerJobGroupUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }
}
