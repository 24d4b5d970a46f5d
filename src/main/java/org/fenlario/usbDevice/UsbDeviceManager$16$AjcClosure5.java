/*
 * Lets an around advice run the first fail body of the UsbDeviceManager$16 in slot 0, passing the
 * ErrorCode from slot 1; returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$16$AjcClosure5 extends AroundClosure {
    public UsbDeviceManager$16$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UsbDeviceManager$16.fail_aroundBody4((UsbDeviceManager$16)state[0], (ErrorCode)state[1]);
        return null;
    }
}
