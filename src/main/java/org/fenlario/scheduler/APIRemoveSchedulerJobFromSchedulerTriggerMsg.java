/*
 * REST DELETE request that takes one job off one trigger, with both uuids taken from the path.
 * handle_aroundBody70 deletes just that link row and then stops the trigger's timer on this node
 * if no job or group remains on it. The job's other triggers and its group memberships stay.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerTriggerVO;
import org.fenlario.header.scheduler.SchedulerJobVO;

@RestRequest(
        path = "/scheduler/jobs/{schedulerJobUuid}/scheduler/triggers/{schedulerTriggerUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveSchedulerJobFromSchedulerTriggerEvent.class
)
public class APIRemoveSchedulerJobFromSchedulerTriggerMsg extends APIMessage {
    @APIParam(resourceType = SchedulerJobVO.class)
    private String schedulerJobUuid;
    @APIParam(resourceType = SchedulerTriggerVO.class)
    private String schedulerTriggerUuid;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }
}
