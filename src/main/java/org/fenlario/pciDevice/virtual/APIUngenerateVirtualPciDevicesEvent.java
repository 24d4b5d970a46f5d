/*
 * Event answering APIUngenerateVirtualPciDevicesMsg; it adds no fields to the APIEvent base.
 */
package org.fenlario.pciDevice.virtual;

import org.fenlario.header.message.APIEvent;

public class APIUngenerateVirtualPciDevicesEvent extends APIEvent {

    public APIUngenerateVirtualPciDevicesEvent() {
    }

    public APIUngenerateVirtualPciDevicesEvent(String apiId) {
        super(apiId);
    }
}
