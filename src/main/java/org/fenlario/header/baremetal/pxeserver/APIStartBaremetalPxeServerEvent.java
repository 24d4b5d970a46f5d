/*
 * Result event of the start request; it carries no data of its own.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIStartBaremetalPxeServerEvent extends APIEvent {
    /**
     * Passes null as the API id.
     */
    public APIStartBaremetalPxeServerEvent() {
        super(null);
    }

    public APIStartBaremetalPxeServerEvent(String apiId) {
        super(apiId);
    }
}
