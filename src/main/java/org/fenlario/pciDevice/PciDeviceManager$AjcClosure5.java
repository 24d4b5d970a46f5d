/*
 * Lets around advice resume the manager's handler for an APIGenerateVirtualPciDevicesMsg, a
 * message type from the virtual subpackage.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.pciDevice.virtual.APIGenerateVirtualPciDevicesMsg;

public class PciDeviceManager$AjcClosure5 extends AroundClosure {
    public PciDeviceManager$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The passed args are ignored; state slots 0 to 2 give manager, message and join point,
        // and null is returned.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody4((PciDeviceManager) state[0], (APIGenerateVirtualPciDevicesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
