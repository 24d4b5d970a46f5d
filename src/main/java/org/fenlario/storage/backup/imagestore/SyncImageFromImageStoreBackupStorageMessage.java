package org.fenlario.storage.backup.imagestore;

/**
 * What the messages that copy an image from one image store backup storage to another have in
 * common: the image, where it is copied from and where to.
 */
public interface SyncImageFromImageStoreBackupStorageMessage {
    String getUuid();

    String getSrcBackupStorageUuid();

    String getDstBackupStorageUuid();
}
