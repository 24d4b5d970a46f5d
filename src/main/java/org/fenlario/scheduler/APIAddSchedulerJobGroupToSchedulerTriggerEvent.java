/*
 * Event answering APIAddSchedulerJobGroupToSchedulerTriggerMsg; it adds no fields to APIEvent, and
 * its RestResponse annotation names no field.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddSchedulerJobGroupToSchedulerTriggerEvent extends APIEvent {
    public APIAddSchedulerJobGroupToSchedulerTriggerEvent() {
    }

    public APIAddSchedulerJobGroupToSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
