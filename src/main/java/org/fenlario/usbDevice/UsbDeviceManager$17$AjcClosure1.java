/*
 * Closure run when the AsyncBackupAspect advice proceeds: it calls the real done body of
 * UsbDeviceManager$17 with the completion from the run argument and the error list from stored
 * state index 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class UsbDeviceManager$17$AjcClosure1
extends AroundClosure {
    public UsbDeviceManager$17$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        UsbDeviceManager$17.done_aroundBody0((UsbDeviceManager$17)objectArray[0], (ErrorCodeList)objectArray2[1]);
        return null;
    }
}
