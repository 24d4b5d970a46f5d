/*
 * API request sent as a DELETE that names both the backup storage and the image in its path, and
 * is answered by APIDeleteExportedImageFromBackupStorageEvent. By implementing
 * BackupStorageMessage it exposes the target storage through getBackupStorageUuid.
 */
package org.fenlario.header.storage.backup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Deletes the downloadable copy of an image that a backup storage exported.
 */
@RestRequest(
        path = "/backup-storage/{backupStorageUuid}/exported-images/{imageUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteExportedImageFromBackupStorageEvent.class
)
public class APIDeleteExportedImageFromBackupStorageMsg extends APIMessage implements BackupStorageMessage {
    /**
     * Filled from the {backupStorageUuid} path segment and checked against BackupStorageVO. It is
     * also the value that the BackupStorageMessage getter returns.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String backupStorageUuid;
    /**
     * Filled from the {imageUuid} path segment and checked against ImageVO.
     */
    @APIParam(resourceType = ImageVO.class)
    private String imageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }
}
