/*
 * Closure created by success() for the AsyncBackupAspect advice: it calls success_aroundBody2 with
 * the completion from the run argument and the device list from stored state index 1.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$1$1$AjcClosure3
extends AroundClosure {
    public UsbDeviceManager$4$1$1$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        UsbDeviceManager$4$1$1.success_aroundBody2((UsbDeviceManager$4$1$1)objectArray[0], (List)objectArray2[1]);
        return null;
    }
}
