/*
 * An action request, sent as PUT to the host actions path. It names the host by hostUuid and the
 * interface by networkInterface, and may give an interval. The reply is an event with no fields of
 * its own.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Makes a network interface of a host show itself (blink its port light) for the given number of
 * seconds.
 */
@RestRequest(
        path = "/hosts/{hostUuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APILocateHostNetworkInterfaceEvent.class,
        isAction = true
)
public class APILocateHostNetworkInterfaceMsg extends APIMessage {
    /**
     * Must name a host record; the {hostUuid} placeholder in the path has the same name as this
     * field.
     */
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    /**
     * A plain string; its annotation ties it to no interface record type.
     */
    @APIParam
    private String networkInterface;
    /**
     * A boxed Integer, so a value that is left out stays null rather than 0. The class comment
     * counts it in seconds.
     */
    @APIParam(required = false)
    private Integer interval;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getNetworkInterface() {
        return networkInterface;
    }

    public void setNetworkInterface(String networkInterface) {
        this.networkInterface = networkInterface;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
