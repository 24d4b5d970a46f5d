/*
 * Inner fail closure: run takes the completion from args[0], but the error code from state[1], the
 * slot it got when built from {self, errorCode}.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AttachUsbDeviceCompletionClosure5 extends AroundClosure {
    public AttachUsbDeviceCompletionClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        AttachUsbDeviceCompletion.fail_aroundBody4((AttachUsbDeviceCompletion) xx, (ErrorCode)this.state[1]);
        return null;
    }
}
