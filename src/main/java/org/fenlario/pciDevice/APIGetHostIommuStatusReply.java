/*
 * Reply carrying the host's IOMMU status as a HostIommuStatusType value.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIReply;

public class APIGetHostIommuStatusReply extends APIReply {
    private HostIommuStatusType status;

    public HostIommuStatusType getStatus() {
        return status;
    }

    public void setStatus(HostIommuStatusType status) {
        this.status = status;
    }
}
