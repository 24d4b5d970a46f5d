/*
 * Holds the inputs of one metadata dump as plain mutable fields, each with a getter and a setter
 * and no checks. Nothing has a default beyond Java's own: the image and the three backup storage
 * strings start as null and dumpAllInfo starts as false. Code that reads this object must
 * therefore treat any field as possibly unset.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.ImageInventory;

/**
 * What to write into an image store's metadata file: one image, or (dumpAllInfo) every image kept
 * on the backup storage named here.
 */
public class ImageStoreBackupStorageDumpMetadataInfo {
    private ImageInventory img;
    private boolean dumpAllInfo;
    private String backupStorageUuid;
    private String backupStorageUrl;
    private String backupStorageHostname;

    public ImageInventory getImg() {
        return img;
    }

    public void setImg(ImageInventory img) {
        this.img = img;
    }

    public boolean getDumpAllInfo() {
        return dumpAllInfo;
    }

    public void setDumpAllInfo(boolean dumpAllInfo) {
        this.dumpAllInfo = dumpAllInfo;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getBackupStorageUrl() {
        return backupStorageUrl;
    }

    public void setBackupStorageUrl(String backupStorageUrl) {
        this.backupStorageUrl = backupStorageUrl;
    }

    public String getBackupStorageHostname() {
        return backupStorageHostname;
    }

    public void setBackupStorageHostname(String backupStorageHostname) {
        this.backupStorageHostname = backupStorageHostname;
    }
}
