/*
 * Event answering APIDeleteSchedulerTriggerMsg; it adds no fields to the APIEvent base.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteSchedulerTriggerEvent extends APIEvent {
    public APIDeleteSchedulerTriggerEvent() {
    }

    public APIDeleteSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
