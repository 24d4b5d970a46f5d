// Stand-in for the host's message that asks a primary storage for a backup storage that can take an image of a volume.
package org.fenlario.header.storage.primary;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class SelectBackupStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String volumeUuid;
    private long requiredSize;
    private List<String> requiredBackupStorageTypes;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public long getRequiredSize() {
        return requiredSize;
    }

    public void setRequiredSize(long requiredSize) {
        this.requiredSize = requiredSize;
    }

    public List<String> getRequiredBackupStorageTypes() {
        return requiredBackupStorageTypes;
    }

    public void setRequiredBackupStorageTypes(List<String> requiredBackupStorageTypes) {
        this.requiredBackupStorageTypes = requiredBackupStorageTypes;
    }
}
