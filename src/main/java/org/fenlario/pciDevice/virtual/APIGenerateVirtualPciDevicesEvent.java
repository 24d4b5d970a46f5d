/*
 * Event answering APIGenerateVirtualPciDevicesMsg; it adds no fields to the APIEvent base.
 */
package org.fenlario.pciDevice.virtual;

import org.fenlario.header.message.APIEvent;

public class APIGenerateVirtualPciDevicesEvent extends APIEvent {

    public APIGenerateVirtualPciDevicesEvent() {
    }

    public APIGenerateVirtualPciDevicesEvent(String apiId) {
        super(apiId);
    }
}
