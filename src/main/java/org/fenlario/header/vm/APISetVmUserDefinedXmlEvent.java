package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the XML change.
 */
@RestResponse
public class APISetVmUserDefinedXmlEvent extends APIEvent {
    public APISetVmUserDefinedXmlEvent() {
    }

    public APISetVmUserDefinedXmlEvent(String apiId) {
        super(apiId);
    }
}
