// Stand-in for the host's one image to delete, with the backup storages it is deleted from.
package org.fenlario.header.image;

import java.util.List;

public class ImageDeletionStruct {
    private ImageInventory image;
    private List<String> backupStorageUuids;
    private Boolean deleteAll;

    public ImageInventory getImage() {
        return image;
    }

    public void setImage(ImageInventory image) {
        this.image = image;
    }

    public List<String> getBackupStorageUuids() {
        return backupStorageUuids;
    }

    public void setBackupStorageUuids(List<String> backupStorageUuids) {
        this.backupStorageUuids = backupStorageUuids;
    }

    public Boolean getDeleteAll() {
        return deleteAll;
    }

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
    }
}
