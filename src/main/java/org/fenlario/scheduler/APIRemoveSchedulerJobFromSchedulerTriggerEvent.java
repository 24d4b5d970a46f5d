/*
 * Empty event answering the DELETE request that takes a job off a trigger; handle_aroundBody70
 * publishes it and sets its error only on failure.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveSchedulerJobFromSchedulerTriggerEvent extends APIEvent {
    public APIRemoveSchedulerJobFromSchedulerTriggerEvent() {
    }

    public APIRemoveSchedulerJobFromSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
