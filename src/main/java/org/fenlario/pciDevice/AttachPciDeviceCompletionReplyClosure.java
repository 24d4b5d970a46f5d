/*
 * Runs the final success step of AttachPciDeviceCompletion by calling successWork on the
 * completion the advice passes in args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachPciDeviceCompletionReplyClosure extends AroundClosure {
    public AttachPciDeviceCompletionReplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AttachPciDeviceCompletion.successWork((AttachPciDeviceCompletion) args[0]);
        return null;
    }
}
