/*
 * Runs the final success step of DetachPciDeviceCompletion by calling successWork on the
 * completion the advice passes in args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class DetachPciDeviceCompletionReplyClosure extends AroundClosure {
    public DetachPciDeviceCompletionReplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DetachPciDeviceCompletion.successWork((DetachPciDeviceCompletion) args[0]);
        return null;
    }
}
