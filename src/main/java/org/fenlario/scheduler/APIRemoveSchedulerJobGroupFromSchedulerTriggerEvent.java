/*
 * Empty event answering the DELETE request that takes a job group off a trigger;
 * handle_aroundBody68 publishes it and sets the error only on failure.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent extends APIEvent {
    public APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent() {
    }

    public APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
