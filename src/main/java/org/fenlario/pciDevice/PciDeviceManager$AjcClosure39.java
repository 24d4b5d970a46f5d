/*
 * Lets around advice resume the manager's handler for an APIAttachPciDeviceToVmMsg from the saved
 * state array.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure39 extends AroundClosure {
    public PciDeviceManager$AjcClosure39(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only state is read, never args; slot order must be manager, message, join point, or a
        // cast fails.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody38((PciDeviceManager) state[0], (APIAttachPciDeviceToVmMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
