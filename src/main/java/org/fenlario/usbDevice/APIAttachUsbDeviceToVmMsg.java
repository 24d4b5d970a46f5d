/*
 * Request sent as POST to /usb-device/usb-devices/{usbDeviceUuid}/attach, with its fields under
 * "params", and answered by APIAttachUsbDeviceToVmEvent. @Action files it under the usbDevice
 * category.
 */
package org.fenlario.usbDevice;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Attaches a USB device to a VM, passed through or redirected.
 */
@Action(category = "usbDevice")
@RestRequest(
        path = "/usb-device/usb-devices/{usbDeviceUuid}/attach",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APIAttachUsbDeviceToVmEvent.class
)
public class APIAttachUsbDeviceToVmMsg extends APIMessage {
    /**
     * Must name a USB device record that the caller's account has access to. It also fills the
     * path variable.
     */
    @APIParam(resourceType = UsbDeviceVO.class, checkAccount = true)
    private String usbDeviceUuid;
    /**
     * The VM to attach to, checked against the caller's account in the same way.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true)
    private String vmInstanceUuid;
    /**
     * May be left out; when given, it must be exactly PassThrough or Redirect.
     */
    @APIParam(required = false, validValues = {"PassThrough", "Redirect"})
    private String attachType;

    public String getUsbDeviceUuid() {
        return usbDeviceUuid;
    }

    public void setUsbDeviceUuid(String usbDeviceUuid) {
        this.usbDeviceUuid = usbDeviceUuid;
    }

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
