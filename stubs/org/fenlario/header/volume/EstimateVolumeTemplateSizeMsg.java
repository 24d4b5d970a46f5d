// Stand-in for the host's message that estimates the size of a template made from a volume (sent to the volume service).
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class EstimateVolumeTemplateSizeMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
