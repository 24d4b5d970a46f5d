/*
 * Request sent as POST to /usb-device/usb-devices/{usbDeviceUuid}/detach, with its fields under
 * "params", and answered by APIDetachUsbDeviceFromVmEvent. It carries no VM uuid.
 */
package org.fenlario.usbDevice;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Detaches a USB device from the VM it is attached to.
 */
@Action(category = "usbDevice")
@RestRequest(
        path = "/usb-device/usb-devices/{usbDeviceUuid}/detach",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APIDetachUsbDeviceFromVmEvent.class
)
public class APIDetachUsbDeviceFromVmMsg extends APIMessage {
    /**
     * Must name a USB device record that the caller's account has access to. It also fills the
     * path variable.
     */
    @APIParam(resourceType = UsbDeviceVO.class, checkAccount = true)
    private String usbDeviceUuid;

    public String getUsbDeviceUuid() {
        return usbDeviceUuid;
    }

    public void setUsbDeviceUuid(String usbDeviceUuid) {
        this.usbDeviceUuid = usbDeviceUuid;
    }
}
