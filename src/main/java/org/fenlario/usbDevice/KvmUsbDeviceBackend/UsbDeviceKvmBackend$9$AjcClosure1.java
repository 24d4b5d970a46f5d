/*
 * Closure through which the single-call advice runs UsbDeviceKvmBackend$9.success_aroundBody0, the
 * body that logs the detach and removes the device record.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceKvmBackend$9$AjcClosure1 extends AroundClosure {
    public UsbDeviceKvmBackend$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend$9.success_aroundBody0((UsbDeviceKvmBackend$9) args[0]);
        return null;
    }
}
