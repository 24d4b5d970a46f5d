/*
 * Asynchronous result of deleting an exported image. It declares no fields of its own, so it
 * reports only what APIEvent itself holds.
 */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteExportedImageFromBackupStorageEvent extends APIEvent {

    public APIDeleteExportedImageFromBackupStorageEvent() {
    }

    public APIDeleteExportedImageFromBackupStorageEvent(String apiId) {
        super(apiId);
    }

}
