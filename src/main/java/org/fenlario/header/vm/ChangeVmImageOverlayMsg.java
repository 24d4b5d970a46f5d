package org.fenlario.header.vm;

import org.fenlario.header.image.ImageMessage;
import org.fenlario.header.message.OverlayMessage;

/**
 * Carries a ChangeVmImageMsg through the service of the image it names, which passes it on to the VM.
 */
public class ChangeVmImageOverlayMsg extends OverlayMessage implements ImageMessage {
    private String imageUuid;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }
}
