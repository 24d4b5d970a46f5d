package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the clean-traffic change.
 */
@RestResponse
public class APISetVmCleanTrafficEvent extends APIEvent {
    public APISetVmCleanTrafficEvent() {
    }

    public APISetVmCleanTrafficEvent(String apiId) {
        super(apiId);
    }
}
