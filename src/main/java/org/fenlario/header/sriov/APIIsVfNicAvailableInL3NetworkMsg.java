/*
 * Synchronous GET query that asks whether an L3 network can take a VF NIC. It has no request body,
 * because the network comes from the path, and APIIsVfNicAvailableInL3NetworkReply carries the
 * answer.
 */
package org.fenlario.header.sriov;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/l3-networks/{l3NetworkUuid}/vf-nic-available",
        method = HttpMethod.GET,
        responseClass = APIIsVfNicAvailableInL3NetworkReply.class
)
public class APIIsVfNicAvailableInL3NetworkMsg extends APISyncCallMessage {
    /**
     * Filled from the {l3NetworkUuid} path segment and checked against L3NetworkVO.
     */
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
