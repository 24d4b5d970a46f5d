// Stand-in for the host's message deleting an image.

package org.fenlario.header.image;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class ImageDeletionMsg extends NeedReplyMessage {
    private String imageUuid;
    private List<String> backupStorageUuids;
    private String deletionPolicy;
    private boolean forceDelete;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public List<String> getBackupStorageUuids() {
        return backupStorageUuids;
    }

    public void setBackupStorageUuids(List<String> backupStorageUuids) {
        this.backupStorageUuids = backupStorageUuids;
    }

    public String getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(String deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
