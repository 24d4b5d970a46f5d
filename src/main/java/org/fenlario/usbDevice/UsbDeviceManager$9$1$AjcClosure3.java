/*
 * Around closure whose run casts args[0] to UsbDeviceManager$9$1, calls its static
 * success_aroundBody2, and returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$9$1$AjcClosure3 extends AroundClosure {
    public UsbDeviceManager$9$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        UsbDeviceManager$9$1.success_aroundBody2((UsbDeviceManager$9$1) xx);
        return null;
    }
}
