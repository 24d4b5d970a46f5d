package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a VM to replace its root volume with a new one made from an image.
 */
public class ChangeVmImageMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String imageUuid;
    private String resourceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
