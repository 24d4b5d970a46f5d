/*
 * Closure run when the CompletionSingleCallAspect advice in success_aroundBody2 proceeds: it calls
 * success_aroundBody0 with the completion from the run argument and the inventory from stored
 * state index 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$3$AjcClosure1
extends AroundClosure {
    public UsbDeviceManager$3$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        UsbDeviceManager$3.success_aroundBody0((UsbDeviceManager$3)objectArray[0], (UsbDeviceInventory)objectArray2[1]);
        return null;
    }
}
