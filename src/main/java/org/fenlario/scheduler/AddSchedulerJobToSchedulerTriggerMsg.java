/*
 * Internal request linking a job to a trigger. handle_aroundBody2 links it, starts the trigger's
 * timer on this node if needed and replies with a plain MessageReply.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class AddSchedulerJobToSchedulerTriggerMsg extends NeedReplyMessage {
    private String schedulerJobUuid;
    private String schedulerTriggerUuid;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }

    public void setSchedulerJobUuid(String schedulerJobUuid) {
        this.schedulerJobUuid = schedulerJobUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }
}
