/*
 * Response event for adding an mdev spec to a VM; it adds no fields to APIEvent.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.message.APIEvent;

public class APIAddMdevDeviceSpecToVmInstanceEvent extends APIEvent {

    public APIAddMdevDeviceSpecToVmInstanceEvent() {
    }

    public APIAddMdevDeviceSpecToVmInstanceEvent(String apiId) {
        super(apiId);
    }
}
