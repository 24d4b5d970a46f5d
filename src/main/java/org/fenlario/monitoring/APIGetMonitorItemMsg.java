/*
 * Synchronous API request, served by HTTP GET on the monitoring items path, that asks for the
 * monitor items of one resource type and is answered with APIGetMonitorItemReply.
 */
package org.fenlario.monitoring;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/monitoring/items",
        method = HttpMethod.GET,
        responseClass = APIGetMonitorItemReply.class
)
public class APIGetMonitorItemMsg extends APISyncCallMessage {
    /**
     * Compared with equals against each item's resource type, so the match is exact and
     * case-sensitive.
     */
    @APIParam
    private String resourceType;

    public String getResourceType() {
        return resourceType;
    }
}
