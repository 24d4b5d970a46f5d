/*
 * Synchronous GET request to /vm-instances/{vmInstanceUuid}/candidate-usb-devices, filed as a read
 * action of the usbDevice category and answered by APIGetUsbDeviceCandidatesForAttachingVmReply.
 */
package org.fenlario.usbDevice;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Lists the USB devices that can be attached to a VM.
 */
@Action(category = "usbDevice", names = {"read"})
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/candidate-usb-devices",
        method = HttpMethod.GET,
        responseClass = APIGetUsbDeviceCandidatesForAttachingVmReply.class
)
public class APIGetUsbDeviceCandidatesForAttachingVmMsg extends APISyncCallMessage {
    // Must name a VM that the caller's account has access to. It also fills the path variable.
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true)
    private String vmInstanceUuid;
    // Optional; when given, only PassThrough or Redirect is accepted, the same values the attach
    // request takes.
    @APIParam(required = false, validValues = {"PassThrough", "Redirect"})
    private String attachType;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }
}
