/*
 * Empty event that answers a PCI device offering deletion and carries only the API id.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;

public class APIDeletePciDeviceOfferingEvent extends APIEvent {

    public APIDeletePciDeviceOfferingEvent() {
    }

    public APIDeletePciDeviceOfferingEvent(String apiId) {
        super(apiId);
    }
}
