package org.fenlario.monitoring;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeMonitorTriggerStatusMsg extends NeedReplyMessage implements MonitorTriggerMessage {
    private String triggerUuid;

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String triggerUuid) {
        this.triggerUuid = triggerUuid;
    }
}
