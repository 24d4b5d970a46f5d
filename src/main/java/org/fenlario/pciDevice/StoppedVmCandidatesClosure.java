/*
 * Continues into PciDeviceManager.getStoppedVmCandidatesWork with the manager, a string, the
 * ReturnValueCompletion and the join point, all read from captured state indexes 0 to 3; the
 * advice's arguments are ignored.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class StoppedVmCandidatesClosure extends AroundClosure {
    public StoppedVmCandidatesClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PciDeviceManager.getStoppedVmCandidatesWork((PciDeviceManager) state[0], (String) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
