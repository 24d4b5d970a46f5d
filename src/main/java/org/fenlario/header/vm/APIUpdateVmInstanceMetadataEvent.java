/*
 * Reply event to APIUpdateVmInstanceMetadataMsg; fieldsTo = all puts every field, here only
 * metadata, in the REST response.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the metadata written.
 */
@RestResponse(fieldsTo = {"all"})
public class APIUpdateVmInstanceMetadataEvent extends APIEvent {
    // Stays null unless setMetadata is called.
    private String metadata;

    public APIUpdateVmInstanceMetadataEvent() {
    }

    public APIUpdateVmInstanceMetadataEvent(String apiId) {
        super(apiId);
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
