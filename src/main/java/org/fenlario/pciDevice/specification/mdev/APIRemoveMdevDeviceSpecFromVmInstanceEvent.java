/*
 * Response event for removing an mdev spec from a VM; it adds no fields to APIEvent.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.message.APIEvent;

public class APIRemoveMdevDeviceSpecFromVmInstanceEvent extends APIEvent {

    public APIRemoveMdevDeviceSpecFromVmInstanceEvent() {
    }

    public APIRemoveMdevDeviceSpecFromVmInstanceEvent(String apiId) {
        super(apiId);
    }
}
