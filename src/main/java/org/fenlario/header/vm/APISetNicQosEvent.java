package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the NIC QoS change.
 */
@RestResponse
public class APISetNicQosEvent extends APIEvent {
    public APISetNicQosEvent() {
    }

    public APISetNicQosEvent(String apiId) {
        super(apiId);
    }
}
