/*
 * Runs the final fail step of DetachPciDeviceCompletion under the single-call advice, passing the
 * completion from args[0] and the error code from state index 1 into failWork.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DetachPciDeviceCompletionFailReplyClosure extends AroundClosure {
    public DetachPciDeviceCompletionFailReplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DetachPciDeviceCompletion.failWork((DetachPciDeviceCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
