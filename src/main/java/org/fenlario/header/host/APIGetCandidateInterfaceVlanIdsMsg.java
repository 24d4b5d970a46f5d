package org.fenlario.header.host;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * The VLAN ids that the given host network interfaces or bondings have in common, over all their
 * hosts.
 */
@RestRequest(
        path = "/hosts/interfaces/vlan-ids",
        method = HttpMethod.GET,
        responseClass = APIGetCandidateInterfaceVlanIdsReply.class
)
public class APIGetCandidateInterfaceVlanIdsMsg extends APISyncCallMessage {
    @APIParam(nonempty = true)
    private List<String> interfaceUuids;

    public List<String> getInterfaceUuids() {
        return interfaceUuids;
    }

    public void setInterfaceUuids(List<String> interfaceUuids) {
        this.interfaceUuids = interfaceUuids;
    }
}
