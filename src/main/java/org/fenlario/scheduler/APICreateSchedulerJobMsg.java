/*
 * A POST create request for a scheduler job, answered by APICreateSchedulerJobEvent. It also
 * implements CreateSchedulerJobDescMsg, so it can be passed wherever that interface is expected.
 */
package org.fenlario.scheduler;

import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;

@RestRequest(
        path = "/scheduler/jobs",
        method = HttpMethod.POST,
        responseClass = APICreateSchedulerJobEvent.class,
        parameterName = "params"
)
public class APICreateSchedulerJobMsg extends APICreateMessage implements CreateSchedulerJobDescMsg {
    @APIParam
    private String name;
    @APIParam(required = false)
    private String description;
    /**
     * Declares no resourceType, so its annotation names no resource class for the target.
     */
    @APIParam
    private String targetResourceUuid;
    @APIParam
    private String type;
    /**
     * A String-to-String map that is null when the parameter is left out, so callers of
     * getParameters must allow for null.
     */
    @APIParam(required = false)
    private Map<String, String> parameters;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
