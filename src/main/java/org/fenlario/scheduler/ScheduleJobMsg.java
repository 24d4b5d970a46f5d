/*
 * Internal request, sent by scheduleJob after the link rows are stored, that
 * SchedulerFacadeImpl$13 turns into timers for the listed triggers. A non-null triggerNowId also
 * runs that trigger at once for this job alone.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class ScheduleJobMsg extends NeedReplyMessage {
    private String schedulerJobUuid;
    private List<String> schedulerTriggerUuids;
    private String triggerNowId;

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

    public String getTriggerNowId() {
        return triggerNowId;
    }

    public void setTriggerNowId(String triggerNowId) {
        this.triggerNowId = triggerNowId;
    }
}
