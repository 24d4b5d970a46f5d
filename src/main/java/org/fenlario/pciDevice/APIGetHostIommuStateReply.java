/*
 * Reply carrying the host's IOMMU state as a HostIommuStateType value.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIReply;

public class APIGetHostIommuStateReply extends APIReply {
    private HostIommuStateType state;

    public HostIommuStateType getState() {
        return state;
    }

    public void setState(HostIommuStateType state) {
        this.state = state;
    }
}
