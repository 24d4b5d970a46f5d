/*
 * A POST request that adds several scheduler jobs to one job group, answered by
 * APIAddSchedulerJobsToSchedulerJobGroupEvent. The group UUID comes from the path, and the job
 * UUIDs come in a list.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;
import org.fenlario.header.scheduler.SchedulerJobVO;

@RestRequest(
        path = "/scheduler/jobgroups/{schedulerJobGroupUuid}/jobs",
        method = HttpMethod.POST,
        responseClass = APIAddSchedulerJobsToSchedulerJobGroupEvent.class,
        parameterName = "params"
)
public class APIAddSchedulerJobsToSchedulerJobGroupMsg extends APIMessage {
    @APIParam(resourceType = SchedulerJobGroupVO.class)
    private String schedulerJobGroupUuid;
    /**
     * A whole list checked against a single resourceType, SchedulerJobVO. Nothing in this class
     * removes duplicate UUIDs or guards against an empty list.
     */
    @APIParam(resourceType = SchedulerJobVO.class)
    private List<String> schedulerJobUuids;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public List<String> getSchedulerJobUuids() {
        return schedulerJobUuids;
    }
}
