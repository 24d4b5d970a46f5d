/*
 * Request to reconnect one image store backup storage, sent as a PUT action keyed
 * reconnectImageStoreBackupStorage. It also implements BackupStorageMessage, so the same uuid is
 * exposed through that interface as well as through the REST uuid field.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.storage.backup.BackupStorageMessage;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Reconnects an image store backup storage: its agent is checked (and deployed again when needed) and connected.
 */
@RestRequest(
        path = "/backup-storage/image-store/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "reconnectImageStoreBackupStorage",
        responseClass = APIReconnectImageStoreBackupStorageEvent.class
)
public class APIReconnectImageStoreBackupStorageMsg extends APIMessage implements BackupStorageMessage {
    @APIParam(resourceType = BackupStorageVO.class)
    private String uuid;

    /**
     * The backup storage uuid is the request's own uuid, so this getter and getUuid always return
     * the same value.
     */
    @Override
    public String getBackupStorageUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
