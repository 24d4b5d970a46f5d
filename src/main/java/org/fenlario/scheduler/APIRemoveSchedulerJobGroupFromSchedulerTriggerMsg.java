/*
 * REST DELETE request that takes one job group off one trigger, with both uuids from the path.
 * handle_aroundBody68 deletes that link only, so the group keeps its member jobs and its other
 * triggers. The trigger's timer stops only if nothing else is on it.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;
import org.fenlario.header.scheduler.SchedulerTriggerVO;

@RestRequest(
        path = "/scheduler/jobgroups/{schedulerJobGroupUuid}/scheduler/triggers/{schedulerTriggerUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveSchedulerJobGroupFromSchedulerTriggerEvent.class
)
public class APIRemoveSchedulerJobGroupFromSchedulerTriggerMsg extends APIMessage {
    @APIParam(resourceType = SchedulerJobGroupVO.class)
    private String schedulerJobGroupUuid;
    @APIParam(resourceType = SchedulerTriggerVO.class)
    private String schedulerTriggerUuid;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }
}
