/*
 * AspectJ around-advice closure whose run calls fail_aroundBody4 with the completion from args[0]
 * and the ErrorCode held in state[1], returning null because the wrapped method is void.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$10$1$AjcClosure5 extends AroundClosure {
    public UsbDeviceManager$10$1$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$10$1.fail_aroundBody4((UsbDeviceManager$10$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
