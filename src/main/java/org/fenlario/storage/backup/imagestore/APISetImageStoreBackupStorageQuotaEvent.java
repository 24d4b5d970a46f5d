/*
 * Event type marked @RestResponse that adds no fields, so it carries only what APIEvent holds,
 * including the API id given to the one-argument constructor.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetImageStoreBackupStorageQuotaEvent extends APIEvent {
    public APISetImageStoreBackupStorageQuotaEvent(String apiId) {
        super(apiId);
    }

    public APISetImageStoreBackupStorageQuotaEvent() {
    }

    /**
     * Sample instance whose API id is a fresh value from Platform.getUuid().
     */
    public static APISetImageStoreBackupStorageQuotaEvent __example__() {
        return new APISetImageStoreBackupStorageQuotaEvent(Platform.getUuid());
    }
}
