package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * The network interfaces of the given hosts that may take service types: those that are no slave of a bonding.
 */
@RestRequest(
        path = "/hosts/nics/candidates",
        method = HttpMethod.GET,
        responseClass = APIGetCandidateNetworkInterfacesReply.class
)
public class APIGetCandidateNetworkInterfacesMsg extends APISyncCallMessage {
    @APIParam(nonempty = true, resourceType = HostVO.class)
    private List<String> hostUuids;

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }
}
