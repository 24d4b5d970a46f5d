/*
 * Event answering APIAddSchedulerJobToSchedulerTriggerMsg; it adds no fields to APIEvent and names
 * none in RestResponse.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddSchedulerJobToSchedulerTriggerEvent extends APIEvent {
    public APIAddSchedulerJobToSchedulerTriggerEvent() {
    }

    public APIAddSchedulerJobToSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
