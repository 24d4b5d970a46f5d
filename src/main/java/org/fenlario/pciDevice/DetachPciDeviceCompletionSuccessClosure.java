/*
 * Continues the DetachPciDeviceCompletion success path from the async-backup advice into
 * successCallWork, using the completion the advice passes in args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class DetachPciDeviceCompletionSuccessClosure extends AroundClosure {
    public DetachPciDeviceCompletionSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DetachPciDeviceCompletion.successCallWork((DetachPciDeviceCompletion) args[0]);
        return null;
    }
}
