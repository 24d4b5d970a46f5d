/*
 * Lets around advice resume the manager's handler for an APIDetachPciDeviceFromVmMsg from the
 * saved state array.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure47 extends AroundClosure {
    public PciDeviceManager$AjcClosure47(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only state is read, never args; slot order must be manager, message, join point, or a
        // cast fails.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody46((PciDeviceManager) state[0], (APIDetachPciDeviceFromVmMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
