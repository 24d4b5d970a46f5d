/*
 * Result event for attaching an XML hook script to a VM. It adds no payload, so only the inherited
 * event fields are returned.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAttachUserDefinedXmlHookScriptToVmEvent extends APIEvent {
    /**
     * Calls APIEvent's no-arg constructor implicitly, unlike the apiId form.
     */
    public APIAttachUserDefinedXmlHookScriptToVmEvent() {

    }

    public APIAttachUserDefinedXmlHookScriptToVmEvent(String apiId) {
        super(apiId);
    }

    public static APIAttachUserDefinedXmlHookScriptToVmEvent __example__() {
        APIAttachUserDefinedXmlHookScriptToVmEvent event = new APIAttachUserDefinedXmlHookScriptToVmEvent();
        return event;
    }
}
