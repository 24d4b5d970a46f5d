/*
 * PUT action renaming or redescribing a job. handle_aroundBody112 applies only the non-null fields
 * to the row and leaves the stored jobData, whose name a run takes, unchanged. An update with both
 * fields null still saves and publishes the row.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobVO;

@RestRequest(
        path = "/scheduler/jobs/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIUpdateSchedulerJobEvent.class
)
public class APIUpdateSchedulerJobMsg extends APIMessage {
    @APIParam(resourceType = SchedulerJobVO.class)
    private String uuid;
    @APIParam(required = false)
    private String name;
    @APIParam(required = false)
    private String description;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
