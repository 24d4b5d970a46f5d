package org.fenlario.header.baremetal.hardwareinfo;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Removes the hardware info record of the given type of a chassis.
 */
public class DeleteBaremetalHardwareInfoMsg extends NeedReplyMessage {
    private String chassisUuid;
    private String type;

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
}
