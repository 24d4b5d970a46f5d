package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the VM QoS change.
 */
@RestResponse
public class APISetVmQosEvent extends APIEvent {
    public APISetVmQosEvent() {
    }

    public APISetVmQosEvent(String apiId) {
        super(apiId);
    }
}
