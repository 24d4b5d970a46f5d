/*
 * Event answering APIRemovePciDeviceSpecFromVmInstanceMsg; it adds no fields to the APIEvent base.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.message.APIEvent;

public class APIRemovePciDeviceSpecFromVmInstanceEvent extends APIEvent {

    public APIRemovePciDeviceSpecFromVmInstanceEvent() {
    }

    public APIRemovePciDeviceSpecFromVmInstanceEvent(String apiId) {
        super(apiId);
    }
}
