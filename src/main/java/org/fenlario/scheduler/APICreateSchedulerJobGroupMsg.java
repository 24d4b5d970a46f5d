/*
 * A POST create request for a scheduler job group, answered by APICreateSchedulerJobGroupEvent.
 * Only description sets required = false; name and type do not.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/scheduler/jobgroups",
        method = HttpMethod.POST,
        responseClass = APICreateSchedulerJobGroupEvent.class,
        parameterName = "params"
)
public class APICreateSchedulerJobGroupMsg extends APICreateMessage {
    @APIParam
    private String name;
    @APIParam(required = false)
    private String description;
    /**
     * type is a free String with no validValues list, so this class does not limit which group
     * types may be sent.
     */
    @APIParam
    private String type;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
