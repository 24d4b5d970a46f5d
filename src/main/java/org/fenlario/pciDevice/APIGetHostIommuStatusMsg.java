/*
 * Synchronous query of one host's IOMMU status, answered by APIGetHostIommuStatusReply. It reads
 * the status path, not the state path.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads whether a host's IOMMU is active now.
 */
@RestRequest(
        path = "/pci-device/hosts/{uuid}/iommu/status",
        method = HttpMethod.GET,
        responseClass = APIGetHostIommuStatusReply.class
)
public class APIGetHostIommuStatusMsg extends APISyncCallMessage {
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
