/*
 * Closure for UsbDeviceKvmBackend.closeRedirectPortIfNeeded_aroundBody2. It rebuilds the call from
 * state indices 0 to 3 as backend, device inventory, completion and join point, and returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.usbDevice.UsbDeviceInventory;

public class UsbDeviceKvmBackend$AjcClosure3 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.closeRedirectPortIfNeeded_aroundBody2((UsbDeviceKvmBackend) state[0], (UsbDeviceInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
