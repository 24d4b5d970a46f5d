/*
 * Lets around advice resume the manager's handler for an APIUngenerateVirtualPciDevicesMsg, a
 * message type from the virtual subpackage.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.pciDevice.virtual.APIUngenerateVirtualPciDevicesMsg;

public class PciDeviceManager$AjcClosure7 extends AroundClosure {
    public PciDeviceManager$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The passed args are ignored; state slots 0 to 2 give manager, message and join point,
        // and null is returned.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody6((PciDeviceManager) state[0], (APIUngenerateVirtualPciDevicesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
