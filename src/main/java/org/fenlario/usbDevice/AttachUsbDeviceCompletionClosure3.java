/*
 * Outer success closure: run casts args[0] to the completion and calls success_aroundBody2, which
 * hands the inner stage to CompletionSingleCallAspect.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachUsbDeviceCompletionClosure3 extends AroundClosure {
    public AttachUsbDeviceCompletionClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        AttachUsbDeviceCompletion.success_aroundBody2((AttachUsbDeviceCompletion) xx);
        return null;
    }
}
