/*
 * Event carrying no data of its own. The apiId constructor passes the request id up to APIEvent,
 * and the empty constructor adds nothing.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the XML removal.
 */
@RestResponse
public class APIDeleteVmUserDefinedXmlEvent extends APIEvent {
    public APIDeleteVmUserDefinedXmlEvent() {
    }

    public APIDeleteVmUserDefinedXmlEvent(String apiId) {
        super(apiId);
    }
}
