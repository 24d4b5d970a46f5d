/*
 * Error codes for image store backup storage, where toString gives BS.IMAGESTORE. followed by the
 * number, for example BS.IMAGESTORE.1500.
 */
package org.fenlario.storage.backup.imagestore;

public enum ImageStoreBackupStorageErrors {
    RECONNECT_ERROR(1500),
    ;

    private String code;

    ImageStoreBackupStorageErrors(int id) {
        this.code = String.format("BS.IMAGESTORE.%s", id);
    }

    @Override
    public String toString() {
        return this.code;
    }
}
