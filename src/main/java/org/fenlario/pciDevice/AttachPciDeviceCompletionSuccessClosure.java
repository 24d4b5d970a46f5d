/*
 * Continues the AttachPciDeviceCompletion success path from the async-backup advice into
 * successCallWork, using the completion the advice passes in args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachPciDeviceCompletionSuccessClosure extends AroundClosure {
    public AttachPciDeviceCompletionSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AttachPciDeviceCompletion.successCallWork((AttachPciDeviceCompletion) args[0]);
        return null;
    }
}
