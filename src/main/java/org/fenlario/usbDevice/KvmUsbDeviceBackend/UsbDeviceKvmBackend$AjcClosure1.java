/*
 * Closure that lets the around advice run UsbDeviceKvmBackend.attachUsbDeviceToVm_aroundBody0. It
 * rebuilds the call from stored state in a fixed order: backend, device inventory, two strings,
 * completion, then the join point. The state array must be built in exactly that order for the
 * casts to hold.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.usbDevice.UsbDeviceInventory;

public class UsbDeviceKvmBackend$AjcClosure1 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.attachUsbDeviceToVm_aroundBody0((UsbDeviceKvmBackend) state[0], (UsbDeviceInventory) state[1], (String) state[2], (String) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
