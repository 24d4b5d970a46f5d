/*
 * Lets around advice resume the manager's validation of a local-storage volume migration request.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.local.APILocalStorageMigrateVolumeMsg;

public class PciDeviceManager$AjcClosure61 extends AroundClosure {
    public PciDeviceManager$AjcClosure61(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager comes from args[0] while the message comes from state[1], so both sources
        // must be filled before run.
        org.fenlario.pciDevice.PciDeviceManager.validate_aroundBody60((PciDeviceManager) args[0], (APILocalStorageMigrateVolumeMsg) state[1]);
        return null;
    }
}
