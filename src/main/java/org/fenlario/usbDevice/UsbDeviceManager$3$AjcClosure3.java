/*
 * Closure created by success() for the AsyncBackupAspect advice: it calls success_aroundBody2 with
 * the completion from the run argument and the inventory from state index 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$3$AjcClosure3
extends AroundClosure {
    public UsbDeviceManager$3$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        UsbDeviceManager$3.success_aroundBody2((UsbDeviceManager$3)objectArray[0], (UsbDeviceInventory)objectArray2[1]);
        return null;
    }
}
