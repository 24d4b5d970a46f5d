/*
 * Response event for adding a PCI spec to a VM; it adds no fields to APIEvent.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.message.APIEvent;

public class APIAddPciDeviceSpecToVmInstanceEvent extends APIEvent {

    public APIAddPciDeviceSpecToVmInstanceEvent() {
    }

    public APIAddPciDeviceSpecToVmInstanceEvent(String apiId) {
        super(apiId);
    }
}
