/*
 * A synchronous GET with no parameters, answered by APIGetNoTriggerSchedulerJobsReply; the path
 * alone selects this request.
 */
package org.fenlario.scheduler;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/scheduler/jobs/no-trigger",
        method = HttpMethod.GET,
        responseClass = APIGetNoTriggerSchedulerJobsReply.class
)
public class APIGetNoTriggerSchedulerJobsMsg extends APISyncCallMessage {
}
