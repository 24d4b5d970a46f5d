package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the QoS copy.
 */
@RestResponse
public class APISyncQosEvent extends APIEvent {
    public APISyncQosEvent() {
    }

    public APISyncQosEvent(String apiId) {
        super(apiId);
    }
}
