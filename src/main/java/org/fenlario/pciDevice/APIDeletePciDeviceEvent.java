/*
 * Empty event that answers a PCI device deletion and carries only the API id.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;

public class APIDeletePciDeviceEvent extends APIEvent {

    public APIDeletePciDeviceEvent() {
    }

    public APIDeletePciDeviceEvent(String apiId) {
        super(apiId);
    }
}
