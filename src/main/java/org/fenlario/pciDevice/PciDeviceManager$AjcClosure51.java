/*
 * Lets around advice resume the manager's handler for an APICreatePciDeviceOfferingMsg from the
 * saved state array.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure51 extends AroundClosure {
    public PciDeviceManager$AjcClosure51(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only state is read, never args; slot order must be manager, message, join point, or a
        // cast fails.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody50((PciDeviceManager) state[0], (APICreatePciDeviceOfferingMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
