/*
 * Lets around advice resume the manager's validation of a VM migration request.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIMigrateVmMsg;

public class PciDeviceManager$AjcClosure59 extends AroundClosure {
    public PciDeviceManager$AjcClosure59(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager comes from args[0] while the message comes from state[1], so both sources
        // must be filled.
        org.fenlario.pciDevice.PciDeviceManager.validate_aroundBody58((PciDeviceManager) args[0], (APIMigrateVmMsg) state[1]);
        return null;
    }
}
