package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * The memory modules of a host, read from its agent at the time of the call.
 */
@RestRequest(
        path = "/hosts/{hostUuid}/physical-memory-facts",
        method = HttpMethod.GET,
        responseClass = APIGetHostPhysicalMemoryFactsReply.class
)
public class APIGetHostPhysicalMemoryFactsMsg extends APISyncCallMessage {
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
