/*
 * Lets around advice resume the manager's handler for a SyncPciDeviceMsg from the saved state
 * array.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure27 extends AroundClosure {
    public PciDeviceManager$AjcClosure27(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only state is read, never args; slot order must be manager, message, join point, or a
        // cast fails.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody26((PciDeviceManager) state[0], (SyncPciDeviceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
