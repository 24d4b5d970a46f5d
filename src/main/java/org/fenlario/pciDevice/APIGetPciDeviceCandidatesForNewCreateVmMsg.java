/*
 * Synchronous query for PCI devices that a VM not yet created could take, answered by
 * APIGetPciDeviceCandidatesForNewCreateVmReply. Every parameter is optional.
 */
package org.fenlario.pciDevice;

import java.util.List;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Lists the PCI devices that a VM to be created on the given hosts or clusters can take.
 */
@RestRequest(
        path = "/pci-device/candidate-pci-devices-for-new-vm",
        method = HttpMethod.GET,
        responseClass = APIGetPciDeviceCandidatesForNewCreateVmReply.class
)
public class APIGetPciDeviceCandidatesForNewCreateVmMsg extends APISyncCallMessage {
    /**
     * hostUuid names a single host resource, while clusterUuids is a plain list of strings with no
     * resource type set.
     */
    @APIParam(required = false, resourceType = HostVO.class)
    private String hostUuid;
    @APIParam(required = false)
    private List<String> clusterUuids;
    @APIParam(required = false)
    private List<String> types;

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

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
