/*
 * A GET request whose reply is APIGetHostNUMATopologyEvent. It extends APIMessage rather than
 * APISyncCallMessage.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * The NUMA nodes of a host, with the VMs pinned to each.
 */
@RestRequest(
        path = "/hosts/{hostUuid}/numa",
        method = HttpMethod.GET,
        responseClass = APIGetHostNUMATopologyEvent.class
)
public class APIGetHostNUMATopologyMsg extends APIMessage {
    /**
     * Must name a host record; the {hostUuid} placeholder in the path has the same name as this
     * field.
     */
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
