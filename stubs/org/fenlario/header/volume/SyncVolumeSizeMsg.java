// Stand-in for the host's message reading a volume's size back from its primary storage.

package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncVolumeSizeMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
