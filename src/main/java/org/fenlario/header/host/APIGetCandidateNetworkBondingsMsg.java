/*
 * A synchronous GET request that names hosts by uuid. Its reply,
 * APIGetCandidateNetworkBondingsReply, lists bonding inventories.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * The bondings of the given hosts, which may take service types.
 */
@RestRequest(
        path = "/hosts/bondings/candidates",
        method = HttpMethod.GET,
        responseClass = APIGetCandidateNetworkBondingsReply.class
)
public class APIGetCandidateNetworkBondingsMsg extends APISyncCallMessage {
    /**
     * Declared nonempty, so at least one uuid is needed, and each uuid must name a host record.
     */
    @APIParam(nonempty = true, resourceType = HostVO.class)
    private List<String> hostUuids;

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }
}
