/*
 * Closure for UsbDeviceKvmBackend.startUsbRedirectServer_aroundBody8. It casts state indices 0 to
 * 4 to backend, device inventory, a string, a raw ReturnValueCompletion and the join point, and it
 * always returns null to the advice.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.usbDevice.UsbDeviceInventory;

public class UsbDeviceKvmBackend$AjcClosure9 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.startUsbRedirectServer_aroundBody8((UsbDeviceKvmBackend) state[0], (UsbDeviceInventory) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
