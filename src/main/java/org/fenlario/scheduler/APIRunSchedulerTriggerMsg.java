/*
 * PUT action that runs a trigger once, now, whatever its timer and repeat count.
 * handle_aroundBody46 runs every job on it and every member of its groups, then publishes once all
 * have ended, carrying the first error.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerTriggerVO;

@RestRequest(
        path = "/scheduler/triggers/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIRunSchedulerTriggerEvent.class
)
public class APIRunSchedulerTriggerMsg extends APIMessage {
    @APIParam(resourceType = SchedulerTriggerVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
