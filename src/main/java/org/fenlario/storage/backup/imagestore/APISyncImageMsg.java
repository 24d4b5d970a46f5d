/*
 * Request to register in the database the images found in an image store backup storage's
 * metadata. It is sent as a PUT action keyed syncImage and answered with APISyncImageEvent.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Adds to the database the images that an image store backup storage holds in its metadata.
 */
@RestRequest(
        path = "/backup-storage/image-store/{imageStoreUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "syncImage",
        responseClass = APISyncImageEvent.class
)
public class APISyncImageMsg extends APIMessage {
    /**
     * Matches the {imageStoreUuid} path variable rather than {uuid}, and must name a backup
     * storage.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String imageStoreUuid;

    public String getImageStoreUuid() {
        return imageStoreUuid;
    }

    public void setImageStoreUuid(String imageStoreUuid) {
        this.imageStoreUuid = imageStoreUuid;
    }
}
