/*
 * Event marked @RestResponse with no fields of its own; its content is what APIEvent holds.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncImageEvent extends APIEvent {
    public APISyncImageEvent(String apiId) {
        super(apiId);
    }

    public APISyncImageEvent() {
    }

    /**
     * Builds a sample event using a newly generated id from Platform.getUuid().
     */
    public static APISyncImageEvent __example__() {
        APISyncImageEvent event = new APISyncImageEvent(Platform.getUuid());
        return event;
    }
}
