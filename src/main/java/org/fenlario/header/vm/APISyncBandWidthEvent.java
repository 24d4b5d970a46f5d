package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the bandwidth copy.
 */
@RestResponse
public class APISyncBandWidthEvent extends APIEvent {
    public APISyncBandWidthEvent() {
    }

    public APISyncBandWidthEvent(String apiId) {
        super(apiId);
    }
}
