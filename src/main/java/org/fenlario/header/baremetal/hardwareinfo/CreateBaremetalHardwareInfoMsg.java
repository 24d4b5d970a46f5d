/*
 * Carries the three values a BaremetalHardwareInfoVO row needs besides its uuid, which the message
 * does not hold. content goes to the column declared 65535 characters long.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Stores a hardware info record of the given type for a chassis.
 */
public class CreateBaremetalHardwareInfoMsg extends NeedReplyMessage {
    private String chassisUuid;
    private String type;
    private String content;

    public String getChassisUuid() {
        return chassisUuid;
    }

    public void setChassisUuid(String chassisUuid) {
        this.chassisUuid = chassisUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
