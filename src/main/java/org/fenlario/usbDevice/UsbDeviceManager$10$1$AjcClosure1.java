/*
 * AspectJ around-advice closure whose run calls success_aroundBody0 with the completion taken from
 * args[0] and the device UUID list kept in state[1], then returns null.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$10$1$AjcClosure1 extends AroundClosure {
    public UsbDeviceManager$10$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is read from the run arguments, but the list comes from the state stored
        // when this closure was created.
        org.fenlario.usbDevice.UsbDeviceManager$10$1.success_aroundBody0((UsbDeviceManager$10$1)args[0], (List)state[1]);
        return null;
    }
}
