/*
 * Asks the trigger named by triggerUuid to delete itself; MonitorTriggerBase answers it with
 * MonitorTriggerDeletionReply.
 */
package org.fenlario.monitoring;

import org.fenlario.header.message.NeedReplyMessage;

public class MonitorTriggerDeletionMsg extends NeedReplyMessage implements MonitorTriggerMessage {
    private String triggerUuid;

    @Override
    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String triggerUuid) {
        this.triggerUuid = triggerUuid;
    }
}
