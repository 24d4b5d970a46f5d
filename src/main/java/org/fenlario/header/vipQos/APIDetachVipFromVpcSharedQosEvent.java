/*
 * Result event for detaching VIPs from a shared QoS, with no payload. The no-argument constructor
 * passes a null API id, and the sample sets no fields.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachVipFromVpcSharedQosEvent extends APIEvent {
    public APIDetachVipFromVpcSharedQosEvent(String apiId) {
        super(apiId);
    }

    public APIDetachVipFromVpcSharedQosEvent() {
        super(null);
    }

    public static APIDetachVipFromVpcSharedQosEvent __example__() {
        APIDetachVipFromVpcSharedQosEvent event = new APIDetachVipFromVpcSharedQosEvent();
        return event;
    }
}
