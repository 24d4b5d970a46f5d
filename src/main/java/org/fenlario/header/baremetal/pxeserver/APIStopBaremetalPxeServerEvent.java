/*
 * Result event of the stop request; it carries no data of its own.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIStopBaremetalPxeServerEvent extends APIEvent {
    /**
     * Passes null as the API id.
     */
    public APIStopBaremetalPxeServerEvent() {
        super(null);
    }

    public APIStopBaremetalPxeServerEvent(String apiId) {
        super(apiId);
    }
}
