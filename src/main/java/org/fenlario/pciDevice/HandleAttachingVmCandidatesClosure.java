/*
 * Continues into PciDeviceManager.handleAttachingVmCandidatesWork with the manager from the
 * advice's args[0], and the message and join point from captured state indexes 1 and 2.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleAttachingVmCandidatesClosure extends AroundClosure {
    public HandleAttachingVmCandidatesClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PciDeviceManager.handleAttachingVmCandidatesWork((PciDeviceManager) args[0], (APIGetPciDeviceCandidatesForAttachingVmMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
