/*
 * Closure for UsbDeviceKvmBackend.detachUsbDeviceFromVm_aroundBody4. State indices 0 to 4 are cast
 * to backend, device inventory, a string, completion and join point, so the state must be packed
 * in that order.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.usbDevice.UsbDeviceInventory;

public class UsbDeviceKvmBackend$AjcClosure5 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.detachUsbDeviceFromVm_aroundBody4((UsbDeviceKvmBackend) state[0], (UsbDeviceInventory) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
