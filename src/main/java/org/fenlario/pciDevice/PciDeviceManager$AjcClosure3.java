/*
 * Lets around advice resume the offering-reference sync on a manager supplied at call time.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager is taken from args[0], not from state, so callers of run must pass it first.
        org.fenlario.pciDevice.PciDeviceManager.syncPciDeviceOfferingRef_aroundBody2((PciDeviceManager) args[0]);
        return null;
    }
}
