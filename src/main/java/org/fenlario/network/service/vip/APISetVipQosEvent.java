/*
 * Response event for a set-VIP-QoS request; it carries nothing beyond what APIEvent holds.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetVipQosEvent extends APIEvent{

    public APISetVipQosEvent() {
    }

    /**
     * Passes apiId to APIEvent.
     */
    public APISetVipQosEvent(String apiId) {
        super(apiId);
    }

    public static APISetVipQosEvent __example__() {
        APISetVipQosEvent event = new APISetVipQosEvent();
        return event;
    }
}
