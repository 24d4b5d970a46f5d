/*
 * Reply to the candidate query. allTo maps the whole REST body to inventories, the list of USB
 * device records returned for the VM.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetUsbDeviceCandidatesForAttachingVmReply extends APIReply {
    private List<UsbDeviceInventory> inventories;

    public List<UsbDeviceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<UsbDeviceInventory> inventories) {
        this.inventories = inventories;
    }
}
