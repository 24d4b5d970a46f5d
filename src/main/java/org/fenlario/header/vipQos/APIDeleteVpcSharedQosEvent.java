/*
 * Result event for deleting a shared QoS, with no payload. Its no-argument constructor calls the
 * parent's no-argument constructor, and the sample marks itself successful.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcSharedQosEvent extends APIEvent {
    public APIDeleteVpcSharedQosEvent() {
        super();
    }

    public APIDeleteVpcSharedQosEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVpcSharedQosEvent __example__() {
        APIDeleteVpcSharedQosEvent event = new APIDeleteVpcSharedQosEvent();
        event.setSuccess(true);
        return event;
    }
}
