/*
 * Closure created by fail_aroundBody6 for the CompletionSingleCallAspect advice: it calls
 * fail_aroundBody4 with the completion from the run argument and the error code from stored state
 * index 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$3$AjcClosure5
extends AroundClosure {
    public UsbDeviceManager$3$AjcClosure5(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        UsbDeviceManager$3.fail_aroundBody4((UsbDeviceManager$3)objectArray[0], (ErrorCode)objectArray2[1]);
        return null;
    }
}
