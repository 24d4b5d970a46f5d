/*
 * Internal request deleting a job group. handle_aroundBody6 first unschedules it from all its
 * triggers and keeps its jobs.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteSchedulerJobGroupMsg extends NeedReplyMessage implements SchedulerJobGroupMessage {
    private String schedulerJobGroupUuid;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public void setSchedulerJobGroupUuid(String schedulerJobGroupUuid) {
        this.schedulerJobGroupUuid = schedulerJobGroupUuid;
    }
}
