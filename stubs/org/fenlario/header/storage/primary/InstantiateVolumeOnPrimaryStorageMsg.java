// Stand-in for the host's message making a volume file on a primary storage.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

public class InstantiateVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private java.util.List<String> systemTags;

    private String primaryStorageUuid;
    private VolumeInventory volume;
    private org.fenlario.header.host.HostInventory destHost;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }

    public org.fenlario.header.host.HostInventory getDestHost() {
        return destHost;
    }

    public void setDestHost(org.fenlario.header.host.HostInventory destHost) {
        this.destHost = destHost;
    }

    public java.util.List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(java.util.List<String> systemTags) {
        this.systemTags = systemTags;
    }
}
