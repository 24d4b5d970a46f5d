/*
 * Event answering a detach request, linked to that request by apiId. The inventory field, which
 * allTo makes the whole REST body, holds the device record.
 */
package org.fenlario.usbDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIDetachUsbDeviceFromVmEvent extends APIEvent {
    private UsbDeviceInventory inventory;

    public APIDetachUsbDeviceFromVmEvent() {
    }

    public APIDetachUsbDeviceFromVmEvent(String apiId) {
        super(apiId);
    }

    public UsbDeviceInventory getInventory() {
        return inventory;
    }

    public void setInventory(UsbDeviceInventory inventory) {
        this.inventory = inventory;
    }
}
