/*
 * Request message, expecting a reply, that names by uuid the one scheduler trigger to delete and
 * carries nothing else.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class SchedulerTriggerDeletionMsg extends NeedReplyMessage {
    private String schedulerTriggerUuid;

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }
}
