/*
 * A synchronous GET request for PCI spec candidates, answered by
 * APIGetPciDeviceSpecCandidatesReply. It carries an optional host UUID, checked as a HostVO
 * resource, and an optional list of cluster UUIDs.
 */
package org.fenlario.pciDevice.specification.pci;

import java.util.List;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Lists the PCI specs that every host or cluster given can serve.
 */
@RestRequest(
        path = "/pci-device/pci-specs/candidates",
        method = HttpMethod.GET,
        responseClass = APIGetPciDeviceSpecCandidatesReply.class
)
public class APIGetPciDeviceSpecCandidatesMsg extends APISyncCallMessage {
    @APIParam(required = false, resourceType = HostVO.class)
    private String hostUuid;
    /**
     * Unlike hostUuid, this list declares no resourceType. Both parameters are optional, so either
     * one, or both, may be null.
     */
    @APIParam(required = false)
    private List<String> clusterUuids;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getClusterUuids() {
        return clusterUuids;
    }

    public void setClusterUuids(List<String> clusterUuids) {
        this.clusterUuids = clusterUuids;
    }
}
