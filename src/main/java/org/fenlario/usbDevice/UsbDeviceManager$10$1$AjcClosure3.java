/*
 * AspectJ around-advice closure created by success: run passes the completion in args[0] and the
 * UUID list stored in state[1] to success_aroundBody2, then returns null.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$10$1$AjcClosure3 extends AroundClosure {
    public UsbDeviceManager$10$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$10$1.success_aroundBody2((UsbDeviceManager$10$1)args[0], (List)state[1]);
        return null;
    }
}
