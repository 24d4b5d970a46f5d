/*
 * Event answering APIGetVmInstanceMetadataFromPrimaryStorageMsg. It carries the metadata read as
 * one string.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the metadata read.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmInstanceMetadataFromPrimaryStorageEvent extends APIEvent {
    // Null until setMetadata is called.
    private String metadata;

    public APIGetVmInstanceMetadataFromPrimaryStorageEvent() {
    }

    // Passes the request id up to APIEvent, tying this event to its request.
    public APIGetVmInstanceMetadataFromPrimaryStorageEvent(String apiId) {
        super(apiId);
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
