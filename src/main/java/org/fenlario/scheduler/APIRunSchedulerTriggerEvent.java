/*
 * Event returned after a scheduler trigger is run over REST; it carries the id of the API call it
 * answers.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerTriggerVO;

@RestResponse
public class APIRunSchedulerTriggerEvent extends APIEvent {
    public APIRunSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }

    public APIRunSchedulerTriggerEvent() {
    }

    /**
     * Sample event built with the inherited uuid helper applied to the trigger record class.
     */
    public static APIRunSchedulerTriggerEvent __example__() {
        return new APIRunSchedulerTriggerEvent(uuid(SchedulerTriggerVO.class));
    }

}
