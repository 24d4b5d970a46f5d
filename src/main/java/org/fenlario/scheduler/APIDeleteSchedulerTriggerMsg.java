/*
 * A DELETE request for one scheduler trigger, named by the uuid path placeholder and checked as a
 * SchedulerTriggerVO. It is an APIDeleteMessage answered by APIDeleteSchedulerTriggerEvent.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerTriggerVO;

@RestRequest(
        path = "/scheduler/triggers/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteSchedulerTriggerEvent.class
)
public class APIDeleteSchedulerTriggerMsg extends APIDeleteMessage {
    @APIParam(resourceType = SchedulerTriggerVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
