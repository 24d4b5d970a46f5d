/*
 * Lets an around advice run the success body of the UsbDeviceManager$16 held in slot 0 of its
 * state array; returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$16$AjcClosure1 extends AroundClosure {
    public UsbDeviceManager$16$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UsbDeviceManager$16.success_aroundBody0((UsbDeviceManager$16)state[0]);
        return null;
    }
}
