/*
 * Holds a manager, an APIUpdateHostIommuStateMsg and a join point so around advice can later run
 * that message's handler.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure21 extends AroundClosure {
    public PciDeviceManager$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The passed args are ignored; state slots 0 to 2 are cast in order, and null is returned.
        org.fenlario.pciDevice.PciDeviceManager.handle_aroundBody20((PciDeviceManager) state[0], (APIUpdateHostIommuStateMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
