/*
 * AspectJ around-advice closure whose run calls done_aroundBody0 with the completion from args[0];
 * done has no arguments, so nothing is read from state.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$12$1$AjcClosure1 extends AroundClosure {
    public UsbDeviceManager$12$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$12$1.done_aroundBody0((UsbDeviceManager$12$1)args[0]);
        return null;
    }
}
