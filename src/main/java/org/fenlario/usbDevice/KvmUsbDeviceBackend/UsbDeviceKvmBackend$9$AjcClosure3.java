/*
 * Closure that the async-backup advice in UsbDeviceKvmBackend$9.success() runs. It calls
 * success_aroundBody2, which adds the single-call advice around the success body.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceKvmBackend$9$AjcClosure3 extends AroundClosure {
    public UsbDeviceKvmBackend$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend$9.success_aroundBody2((UsbDeviceKvmBackend$9) args[0]);
        return null;
    }
}
