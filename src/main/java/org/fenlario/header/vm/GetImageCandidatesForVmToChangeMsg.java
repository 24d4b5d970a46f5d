package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a VM for the images that it may change its root volume to.
 */
public class GetImageCandidatesForVmToChangeMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
