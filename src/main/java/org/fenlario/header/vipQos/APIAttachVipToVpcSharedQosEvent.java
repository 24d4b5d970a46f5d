/*
 * Result event for attaching VIPs to a shared QoS, with no payload of its own. The no-argument
 * constructor passes a null API id to the parent, and the sample sets no fields.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAttachVipToVpcSharedQosEvent extends APIEvent {
    public APIAttachVipToVpcSharedQosEvent(String apiId) {
        super(apiId);
    }

    public APIAttachVipToVpcSharedQosEvent() {
        super(null);
    }

    public static APIAttachVipToVpcSharedQosEvent __example__() {
        APIAttachVipToVpcSharedQosEvent event = new APIAttachVipToVpcSharedQosEvent();
        return event;
    }
}
