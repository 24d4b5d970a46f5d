/*
 * Outer fail closure: args[0] gives the completion and state[1] the error code captured at
 * construction; run calls fail_aroundBody6 and returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AttachUsbDeviceCompletionClosure7 extends AroundClosure {
    public AttachUsbDeviceCompletionClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        AttachUsbDeviceCompletion.fail_aroundBody6((AttachUsbDeviceCompletion) xx, (ErrorCode)this.state[1]);
        return null;
    }
}
