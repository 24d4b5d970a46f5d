/*
 * Request to attach an mdev spec to a VM with an optional device count. It is sent as a POST and
 * answered with APIAddMdevDeviceSpecToVmInstanceEvent, the class named as the response in the
 * annotation below.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Gives a VM a number of mdev devices of a spec.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/mdev-specs/{mdevSpecUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.POST,
        responseClass = APIAddMdevDeviceSpecToVmInstanceEvent.class,
        parameterName = "params"
)
public class APIAddMdevDeviceSpecToVmInstanceMsg extends APIMessage {
    /**
     * Names an MdevDeviceSpecVO. The path placeholder mdevSpecUuid has the same name as this
     * field, so renaming one means renaming the other.
     */
    @APIParam(resourceType = MdevDeviceSpecVO.class)
    private String mdevSpecUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    /**
     * Optional, so it may be null. When given, the annotation limits it to 1 through 8; for
     * example, 9 is out of range.
     */
    @APIParam(required = false, numberRange = {1, 8})
    private Integer mdevDeviceNumber;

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

    public Integer getMdevDeviceNumber() {
        return mdevDeviceNumber;
    }

    public void setMdevDeviceNumber(Integer mdevDeviceNumber) {
        this.mdevDeviceNumber = mdevDeviceNumber;
    }
}
