/*
 * POST request to /monitoring/trigger-actions that creates an action. name and type are required.
 * type is the string that action factories are looked up by when the action fires.
 */
package org.fenlario.monitoring.actions;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/monitoring/trigger-actions",
        method = HttpMethod.POST,
        responseClass = APICreateMonitorTriggerActionEvent.class,
        parameterName = "params"
)
public class APICreateMonitorTriggerActionMsg extends APICreateMessage {
    @APIParam
    private String name;
    @APIParam(required = false)
    private String description;
    @APIParam
    private String type;
    /**
     * Optional, so it is null when the caller sends none.
     */
    @APIParam(required = false)
    private List<String> triggerUuids;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public List<String> getTriggerUuids() {
        return triggerUuids;
    }
}
