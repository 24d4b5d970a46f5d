package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * The bondings and network interfaces of a host, read from its agent and recorded at the time of
 * the call.
 */
@RestRequest(
        path = "/hosts/{hostUuid}/networks",
        method = HttpMethod.GET,
        responseClass = APIGetHostNetworkFactsReply.class
)
public class APIGetHostNetworkFactsMsg extends APISyncCallMessage {
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
