/*
 * Closure the single-call advice runs to reach UsbDeviceKvmBackend$9.fail_aroundBody4, the body
 * that logs a failed detach. The callback comes from the call args and the error code from stored
 * state index 1.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceKvmBackend$9$AjcClosure5 extends AroundClosure {
    public UsbDeviceKvmBackend$9$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend$9.fail_aroundBody4((UsbDeviceKvmBackend$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
