/*
 * Request message, expecting a reply, that names one scheduler job and the triggers, by uuid, that
 * the job is to be unscheduled from.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class UnscheduleJobMsg extends NeedReplyMessage {
    private String schedulerJobUuid;
    /**
     * Kept by reference, as given; a null list stays null.
     */
    private List<String> schedulerTriggerUuids;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }

    public void setSchedulerJobUuid(String schedulerJobUuid) {
        this.schedulerJobUuid = schedulerJobUuid;
    }

    public List<String> getSchedulerTriggerUuids() {
        return schedulerTriggerUuids;
    }

    public void setSchedulerTriggerUuids(List<String> schedulerTriggerUuids) {
        this.schedulerTriggerUuids = schedulerTriggerUuids;
    }
}
