/*
 * An API event with no fields of its own, sent back over REST through @RestResponse.
 */
package org.fenlario.network.service.vip;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVipQosEvent extends APIEvent {
    public APIDeleteVipQosEvent() {
    }

    /**
     * Ties the event to the API message whose id it carries.
     */
    public APIDeleteVipQosEvent(String apiId) {
        super(apiId);
    }
}
