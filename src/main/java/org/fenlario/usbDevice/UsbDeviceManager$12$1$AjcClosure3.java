/*
 * AspectJ around-advice closure built by done: run passes the completion in args[0] to
 * done_aroundBody2 and returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$12$1$AjcClosure3 extends AroundClosure {
    public UsbDeviceManager$12$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$12$1.done_aroundBody2((UsbDeviceManager$12$1)args[0]);
        return null;
    }
}
