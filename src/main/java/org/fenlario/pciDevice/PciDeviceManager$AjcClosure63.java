/*
 * Lets around advice resume the manager's validation of a primary-storage volume migration
 * request.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeMsg;

public class PciDeviceManager$AjcClosure63 extends AroundClosure {
    public PciDeviceManager$AjcClosure63(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager comes from args[0] while the message comes from state[1]; no join point is
        // passed to this validator.
        org.fenlario.pciDevice.PciDeviceManager.validate_aroundBody62((PciDeviceManager) args[0], (APIPrimaryStorageMigrateVolumeMsg) state[1]);
        return null;
    }
}
