/*
 * Request to copy an image from one image store backup storage to another, sent as a PUT action on
 * the image's path with body key syncImageFromImageStoreBackupStorage. It also implements
 * SyncImageFromImageStoreBackupStorageMessage, so the same getters serve code that takes that
 * interface. The result arrives as APISyncImageFromImageStoreBackupStorageEvent.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Copies an image from one image store backup storage to another.
 */
@RestRequest(
        path = "/images/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "syncImageFromImageStoreBackupStorage",
        responseClass = APISyncImageFromImageStoreBackupStorageEvent.class
)
public class APISyncImageFromImageStoreBackupStorageMsg extends APIMessage implements SyncImageFromImageStoreBackupStorageMessage {
    /**
     * The image to copy; it fills the {uuid} path variable.
     */
    @APIParam(resourceType = ImageVO.class)
    private String uuid;
    /**
     * The backup storage the image is read from.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String srcBackupStorageUuid;
    /**
     * The backup storage the image is written to.
     */
    @APIParam(resourceType = BackupStorageVO.class)
    private String dstBackupStorageUuid;
    /**
     * Optional and at most 255 characters; null when the caller gives none.
     */
    @APIParam(maxLength = 255, required = false)
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
