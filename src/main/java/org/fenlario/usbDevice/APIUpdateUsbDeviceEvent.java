/*
 * Event answering an update request, linked to that request by apiId. inventory holds the device
 * record sent back and, through allTo, forms the whole REST body.
 */
package org.fenlario.usbDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateUsbDeviceEvent extends APIEvent {
    private UsbDeviceInventory inventory;

    public APIUpdateUsbDeviceEvent() {
    }

    public APIUpdateUsbDeviceEvent(String apiId) {
        super(apiId);
    }

    public UsbDeviceInventory getInventory() {
        return inventory;
    }

    public void setInventory(UsbDeviceInventory inventory) {
        this.inventory = inventory;
    }
}
