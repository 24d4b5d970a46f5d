/*
 * Closure for UsbDeviceKvmBackend.syncUsbDeviceFromHost_aroundBody10, the variant taking a
 * boolean. Its state holds the backend, a string, a boxed boolean that Conversions.booleanValue
 * unboxes, the NoErrorCompletion and the join point.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.NoErrorCompletion;

public class UsbDeviceKvmBackend$AjcClosure11 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.syncUsbDeviceFromHost_aroundBody10((UsbDeviceKvmBackend) state[0], (String) state[1], Conversions.booleanValue(state[2]), (NoErrorCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
