/*
 * Packages a deferred call to the manager's stopped-VM PCI candidate lookup, so around advice can
 * resume it later from the saved state array.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class PciDeviceManager$AjcClosure19 extends AroundClosure {
    public PciDeviceManager$AjcClosure19(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state slots must hold the manager, a string, a list, a return-value completion and
        // the join point, in that order, or the casts fail; results travel through the completion.
        org.fenlario.pciDevice.PciDeviceManager.getPciDeviceCandidatesForStoppedVm_aroundBody18((PciDeviceManager) state[0], (String) state[1], (List) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
