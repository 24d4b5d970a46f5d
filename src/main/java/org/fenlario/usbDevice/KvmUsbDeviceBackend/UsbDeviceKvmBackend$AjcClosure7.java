/*
 * Closure for the syncUsbDeviceFromHost_aroundBody6 variant without a boolean. It reads backend, a
 * string, the NoErrorCompletion and the join point from state indices 0 to 3, and returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class UsbDeviceKvmBackend$AjcClosure7 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.syncUsbDeviceFromHost_aroundBody6((UsbDeviceKvmBackend) state[0], (String) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
