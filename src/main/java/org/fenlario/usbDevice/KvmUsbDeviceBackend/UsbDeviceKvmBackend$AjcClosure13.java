/*
 * Closure for UsbDeviceKvmBackend.lambda$1_aroundBody12. It unpacks the backend, VM inventory, the
 * KVMHostAsyncHttpCallMsg, the WhileCompletion and the join point from state indices 0 to 4. It
 * returns null, since the body's outcome travels through the completion.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;

public class UsbDeviceKvmBackend$AjcClosure13 extends AroundClosure {
    public UsbDeviceKvmBackend$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend.lambda$1_aroundBody12((UsbDeviceKvmBackend) state[0], (VmInstanceInventory) state[1], (KVMHostAsyncHttpCallMsg) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
