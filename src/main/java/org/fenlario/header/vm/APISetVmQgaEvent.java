package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the guest agent change.
 */
@RestResponse
public class APISetVmQgaEvent extends APIEvent {
    public APISetVmQgaEvent() {
    }

    public APISetVmQgaEvent(String apiId) {
        super(apiId);
    }
}
