// Stand-in for the host's message instantiating a volume on its primary storage.

package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class InstantiateVolumeMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    private String hostUuid;
    private String primaryStorageUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    private java.util.List<String> systemTags;

    public java.util.List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(java.util.List<String> systemTags) {
        this.systemTags = systemTags;
    }
}
