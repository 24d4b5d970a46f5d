/*
 * Request to detach an mdev spec from a VM, answered with
 * APIRemoveMdevDeviceSpecFromVmInstanceEvent.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Takes an mdev spec from a VM.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/mdev-specs/{mdevSpecUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveMdevDeviceSpecFromVmInstanceEvent.class
)
public class APIRemoveMdevDeviceSpecFromVmInstanceMsg extends APIMessage {
    /**
     * The URL path is the same as the add request's, and only DELETE versus POST tells the two
     * apart. Unlike that request, this one declares no parameterName and no device count.
     */
    @APIParam(resourceType = MdevDeviceSpecVO.class)
    private String mdevSpecUuid;
    /**
     * Must name a VmInstanceVO. Both uuids are required, since neither annotation sets required to
     * false.
     */
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;

    public String getMdevSpecUuid() {
        return mdevSpecUuid;
    }

    public void setMdevSpecUuid(String mdevSpecUuid) {
        this.mdevSpecUuid = mdevSpecUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
