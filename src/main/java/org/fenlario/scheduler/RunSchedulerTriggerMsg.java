/*
 * Internal request to run a trigger now, answered by handle_aroundBody26 once every job on the
 * trigger has ended.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class RunSchedulerTriggerMsg extends NeedReplyMessage {
    private String schedulerTriggerUuid;

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }
}
