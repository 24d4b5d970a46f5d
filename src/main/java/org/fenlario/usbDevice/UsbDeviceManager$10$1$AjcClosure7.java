/*
 * AspectJ around-advice closure built in fail: run hands the completion from args[0] and the
 * ErrorCode stored in state[1] to fail_aroundBody6 and returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$10$1$AjcClosure7 extends AroundClosure {
    public UsbDeviceManager$10$1$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$10$1.fail_aroundBody6((UsbDeviceManager$10$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
