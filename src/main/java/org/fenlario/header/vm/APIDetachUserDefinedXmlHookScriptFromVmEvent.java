/*
 * Result event for detaching an XML hook script from a VM. It adds no payload, so only the
 * inherited event fields are returned.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDetachUserDefinedXmlHookScriptFromVmEvent extends APIEvent {

    /**
     * Calls APIEvent's no-arg constructor implicitly, unlike the apiId form.
     */
    public APIDetachUserDefinedXmlHookScriptFromVmEvent() {

    }

    public APIDetachUserDefinedXmlHookScriptFromVmEvent(String apiId) {
        super(apiId);
    }

    public static APIDetachUserDefinedXmlHookScriptFromVmEvent __example__() {
        APIDetachUserDefinedXmlHookScriptFromVmEvent event = new APIDetachUserDefinedXmlHookScriptFromVmEvent();
        return event;
    }

}
