/*
 * Lets around advice resume the manager's validation of a primary-storage VM migration request.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;

public class PciDeviceManager$AjcClosure65 extends AroundClosure {
    public PciDeviceManager$AjcClosure65(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager comes from args[0] while the message comes from state[1], so both sources
        // must be filled.
        org.fenlario.pciDevice.PciDeviceManager.validate_aroundBody64((PciDeviceManager) args[0], (APIPrimaryStorageMigrateVmMsg) state[1]);
        return null;
    }
}
