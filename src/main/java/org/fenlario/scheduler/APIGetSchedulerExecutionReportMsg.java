/*
 * A synchronous GET for one scheduler job's reports, answered by
 * APIGetSchedulerExecutionReportReply. The job UUID comes from the path placeholder and is checked
 * as a SchedulerJobVO.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobVO;

@RestRequest(
        path = "/scheduler/jobs/{schedulerJobUuid}/reports",
        method = HttpMethod.GET,
        responseClass = APIGetSchedulerExecutionReportReply.class
)
public class APIGetSchedulerExecutionReportMsg extends APISyncCallMessage {
    @APIParam(resourceType = SchedulerJobVO.class)
    private String schedulerJobUuid;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }
}
