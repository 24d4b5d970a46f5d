/*
 * Continues into PciDeviceManager.handleAttachingVmCandidatesStateWork, reading the manager,
 * message and join point all from captured state indexes 0 to 2, without reading the advice's
 * arguments.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleAttachingVmCandidatesStateClosure extends AroundClosure {
    public HandleAttachingVmCandidatesStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PciDeviceManager.handleAttachingVmCandidatesStateWork((PciDeviceManager) state[0], (APIGetPciDeviceCandidatesForAttachingVmMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
