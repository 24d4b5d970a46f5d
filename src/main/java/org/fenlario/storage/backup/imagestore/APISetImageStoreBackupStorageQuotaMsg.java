/*
 * Request to set the capacity quota of one image store backup storage. It is sent as a PUT action
 * keyed setImageStoreBackupStorageQuota and answered with APISetImageStoreBackupStorageQuotaEvent.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Sets the capacity quota of an image store backup storage.
 */
@RestRequest(
        path = "/backup-storage/image-store/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "setImageStoreBackupStorageQuota",
        responseClass = APISetImageStoreBackupStorageQuotaEvent.class
)
public class APISetImageStoreBackupStorageQuotaMsg extends APIMessage {
    @APIParam(resourceType = BackupStorageVO.class)
    private String uuid;
    /**
     * Kept as a string, and this message sets no format or range for it, unlike the uuid, which
     * must name a backup storage.
     */
    @APIParam
    private String quota;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
