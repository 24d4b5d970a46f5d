/*
 * Internal request for one trigger to change its status, with optional alert text; as a
 * MonitorTriggerMessage, the manager hands it to the trigger named by triggerUuid.
 */
package org.fenlario.monitoring;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeMonitorTriggerStatusMsg extends NeedReplyMessage implements MonitorTriggerMessage {
    private String triggerUuid;

    /**
     * Holds the string form of a MonitorTriggerStatus, such as OK or Problem.
     */
    private String status;
    /**
     * Null when no monitor item writer matched the trigger's item.
     */
    private String alertText;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    @Override
    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String triggerUuid) {
        this.triggerUuid = triggerUuid;
    }
}
