/*
 * API request to export an image, issued as a PUT action on the backup storage with its body under
 * exportImageFromBackupStorage. APIExportImageFromBackupStorageEvent answers it with the download
 * URL and MD5 sum.
 */
package org.fenlario.header.storage.backup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Exports an image from a backup storage: the storage makes it downloadable and answers its URL.
 */
@RestRequest(
        path = "/backup-storage/{backupStorageUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "exportImageFromBackupStorage",
        responseClass = APIExportImageFromBackupStorageEvent.class
)
public class APIExportImageFromBackupStorageMsg extends APIMessage implements BackupStorageMessage {
    /**
     * Taken from the path, checked against BackupStorageVO, and returned through the
     * BackupStorageMessage getter.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String backupStorageUuid;
    /**
     * Checked against ImageVO. Unlike the delete request, this image uuid travels in the action
     * body, not in the path.
     */
    @APIParam(resourceType = ImageVO.class)
    private String imageUuid;
    /**
     * Optional. When it is null, no format is requested and the choice falls to whatever handles
     * the export. No validValues list is given, so this layer accepts any string.
     */
    @APIParam(required = false)
    private String exportFormat;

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

    public String getExportFormat() {
        return exportFormat;
    }

    public void setExportFormat(String exportFormat) {
        this.exportFormat = exportFormat;
    }
}
