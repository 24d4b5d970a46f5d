// Stand-in for the host's primary storage message checking the chain of a volume's snapshot files.

package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

public class ValidateVolumeSnapshotChainMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String volumeUuid;
    private String primaryStorageUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
