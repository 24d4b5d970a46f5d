/*
 * REST DELETE request removing a list of jobs from one job group. Only the group's membership rows
 * for the listed uuids are deleted, so uuids not in the group change nothing and the jobs
 * themselves stay. The group's trigger timers keep running with the remaining members.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;

@RestRequest(
        path = "/scheduler/jobgroups/{schedulerJobGroupUuid}/jobs",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveSchedulerJobsFromSchedulerJobGroupEvent.class
)
public class APIRemoveSchedulerJobsFromSchedulerJobGroupMsg extends APIMessage {
    @APIParam(resourceType = SchedulerJobGroupVO.class)
    private String schedulerJobGroupUuid;
    @APIParam
    private List<String> schedulerJobUuids;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public List<String> getSchedulerJobUuids() {
        return schedulerJobUuids;
    }
}
