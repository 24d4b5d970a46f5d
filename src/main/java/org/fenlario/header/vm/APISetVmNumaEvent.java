package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the NUMA change.
 */
@RestResponse
public class APISetVmNumaEvent extends APIEvent {
    public APISetVmNumaEvent() {
    }

    public APISetVmNumaEvent(String apiId) {
        super(apiId);
    }
}
