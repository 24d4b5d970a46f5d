package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a VM to sync its guest clock with its host.
 */
public class SyncVmClockMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
