/*
 * An action request, sent as PUT to the host actions path. It names the host by uuid and may give
 * an interval; the reply is an event with no fields of its own.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Makes a host show itself (its identify light) for the given number of seconds.
 */
@RestRequest(
        path = "/hosts/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIIdentifyHostEvent.class,
        isAction = true
)
public class APIIdentifyHostMsg extends APIMessage {
    /**
     * Must name a host record; the {uuid} placeholder in the path has the same name as this field.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    /**
     * A boxed Integer, so a value that is left out stays null rather than 0. The class comment
     * counts it in seconds.
     */
    @APIParam(required = false)
    private Integer interval;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
