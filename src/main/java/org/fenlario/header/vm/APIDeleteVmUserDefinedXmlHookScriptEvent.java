package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the hook script removal.
 */
@RestResponse
public class APIDeleteVmUserDefinedXmlHookScriptEvent extends APIEvent {
    public APIDeleteVmUserDefinedXmlHookScriptEvent() {
    }

    public APIDeleteVmUserDefinedXmlHookScriptEvent(String apiId) {
        super(apiId);
    }
}
