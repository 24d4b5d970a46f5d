/*
 * Closure that the async-backup advice in UsbDeviceKvmBackend$9.fail() runs. It passes the
 * callback and the stored error code at index 1 to fail_aroundBody6, which wraps the failure body
 * in the single-call advice.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceKvmBackend$9$AjcClosure7 extends AroundClosure {
    public UsbDeviceKvmBackend$9$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend$9.fail_aroundBody6((UsbDeviceKvmBackend$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
