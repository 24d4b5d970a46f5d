/*
 * A synchronous GET for triggers, answered by APIGetAvailableTriggersReply. The job UUID is
 * optional and carries no resourceType.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/scheduler/triggers/available",
        method = HttpMethod.GET,
        responseClass = APIGetAvailableTriggersReply.class
)
public class APIGetAvailableTriggersMsg extends APISyncCallMessage {
    /**
     * Null when the caller leaves it out.
     */
    @APIParam(required = false)
    private String schedulerJobUuid;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }
}
