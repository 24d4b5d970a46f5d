/*
 * AspectJ around closure whose run casts args[0] to the completion and calls success_aroundBody0,
 * the body that clears and saves the record.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachUsbDeviceCompletionClosure1 extends AroundClosure {
    public AttachUsbDeviceCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        AttachUsbDeviceCompletion.success_aroundBody0((AttachUsbDeviceCompletion) xx);
        return null;
    }
}
