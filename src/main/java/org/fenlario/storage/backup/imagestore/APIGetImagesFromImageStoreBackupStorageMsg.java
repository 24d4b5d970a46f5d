/*
 * Carries a request to list the images held by one image store backup storage. It is served as a
 * GET on the storage's images path and answered with APIGetImagesFromImageStoreBackupStorageReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Lists the images that an image store backup storage holds.
 */
@RestRequest(
        path = "/backup-storage/image-store/{uuid}/images",
        method = HttpMethod.GET,
        responseClass = APIGetImagesFromImageStoreBackupStorageReply.class
)
public class APIGetImagesFromImageStoreBackupStorageMsg extends APIMessage {
    /**
     * Must name a backup storage, and its name matches the {uuid} path variable.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
