package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the hook script change.
 */
@RestResponse
public class APISetVmUserDefinedXmlHookScriptEvent extends APIEvent {
    public APISetVmUserDefinedXmlHookScriptEvent() {
    }

    public APISetVmUserDefinedXmlHookScriptEvent(String apiId) {
        super(apiId);
    }
}
