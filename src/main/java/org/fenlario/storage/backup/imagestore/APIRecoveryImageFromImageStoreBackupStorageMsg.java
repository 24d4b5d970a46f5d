/*
 * Request to recover an image's bits on a destination image store backup storage from a copy on a
 * source one. It is sent as a PUT action on the image's own path with body key
 * recoveryImageFromImageStoreBackupStorage. The image uuid fills the path, and two backup storage
 * uuids pick the source and the destination. The result comes back as
 * APIRecoveryImageFromImageStoreBackupStorageEvent.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Recovers the bits of an image on one image store backup storage from a copy on another.
 */
@RestRequest(
        path = "/images/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "recoveryImageFromImageStoreBackupStorage",
        responseClass = APIRecoveryImageFromImageStoreBackupStorageEvent.class
)
public class APIRecoveryImageFromImageStoreBackupStorageMsg extends APIMessage {
    /**
     * An image uuid, not a backup storage uuid; it fills the {uuid} path variable.
     */
    @APIParam(resourceType = ImageVO.class)
    private String uuid;
    /**
     * The storage that holds the copy to read from.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String srcBackupStorageUuid;
    /**
     * The storage whose copy is recovered.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String dstBackupStorageUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSrcBackupStorageUuid() {
        return srcBackupStorageUuid;
    }

    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) {
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    public String getDstBackupStorageUuid() {
        return dstBackupStorageUuid;
    }

    public void setDstBackupStorageUuid(String dstBackupStorageUuid) {
        this.dstBackupStorageUuid = dstBackupStorageUuid;
    }
}
