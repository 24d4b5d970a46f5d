/*
 * Request to reclaim unused space on one image store backup storage, sent as a PUT action with
 * body key reclaimSpaceFromImageStore. The result arrives as APIReclaimSpaceFromImageStoreEvent,
 * carrying the bytes freed.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Reclaims the space an image store backup storage no longer uses (its garbage collector).
 */
@RestRequest(
        path = "/backup-storage/image-store/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "reclaimSpaceFromImageStore",
        responseClass = APIReclaimSpaceFromImageStoreEvent.class
)
public class APIReclaimSpaceFromImageStoreMsg extends APIMessage {
    /**
     * Names the backup storage and matches the {uuid} path variable.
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
