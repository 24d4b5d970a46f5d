package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the NIC QoS removal.
 */
@RestResponse
public class APIDeleteNicQosEvent extends APIEvent {
    public APIDeleteNicQosEvent() {
    }

    public APIDeleteNicQosEvent(String apiId) {
        super(apiId);
    }
}
