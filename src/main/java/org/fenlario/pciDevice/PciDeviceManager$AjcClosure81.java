/*
 * Lets around advice resume detaching PCI devices from a VM, with a string, three boolean flags
 * and a completion kept in the state array.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class PciDeviceManager$AjcClosure81 extends AroundClosure {
    public PciDeviceManager$AjcClosure81(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State stores the flags boxed, so slots 2 to 4 are unwrapped to primitive booleans
        // through Conversions; their order must match the three flag parameters.
        org.fenlario.pciDevice.PciDeviceManager.detachPciDevicesFromVm_aroundBody80((PciDeviceManager) state[0], (String) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), Conversions.booleanValue(state[4]), (Completion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
