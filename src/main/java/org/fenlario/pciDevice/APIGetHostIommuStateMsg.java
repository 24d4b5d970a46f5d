/*
 * Synchronous query of one host's IOMMU state by host uuid, answered by APIGetHostIommuStateReply.
 * It is separate from the status query, which uses its own path.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads whether a host's IOMMU is set to be enabled.
 */
@RestRequest(
        path = "/pci-device/hosts/{uuid}/iommu/state",
        method = HttpMethod.GET,
        responseClass = APIGetHostIommuStateReply.class
)
public class APIGetHostIommuStateMsg extends APISyncCallMessage {
    /**
     * Typed as a HostVO resource and filled from the path.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
