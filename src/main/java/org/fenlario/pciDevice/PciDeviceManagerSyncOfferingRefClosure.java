/*
 * Continues into PciDeviceManager.syncPciDeviceOfferingRefWork with the manager taken from
 * captured state index 0; the advice's arguments are not read.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManagerSyncOfferingRefClosure extends AroundClosure {
    public PciDeviceManagerSyncOfferingRefClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PciDeviceManager.syncPciDeviceOfferingRefWork((PciDeviceManager) state[0]);
        return null;
    }
}
