/*
 * Lets around advice resume attaching a PCI device to a VM instance, identified by two strings,
 * with a completion.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class PciDeviceManager$AjcClosure69 extends AroundClosure {
    public PciDeviceManager$AjcClosure69(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are manager, two strings, completion, join point; swapping the two strings would
        // not fail a cast, so their order matters silently.
        org.fenlario.pciDevice.PciDeviceManager.attachPciDeviceToVmInstance_aroundBody68((PciDeviceManager) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
