/*
 * Outer fail closure: run takes the completion from args[0] and the error from state[1], then
 * calls fail_aroundBody6, which wraps the inner stage.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetUsbDeviceCandidatesCompletionClosure7 extends AroundClosure {
    public GetUsbDeviceCandidatesCompletionClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        GetUsbDeviceCandidatesCompletion.fail_aroundBody6((GetUsbDeviceCandidatesCompletion) xx, (ErrorCode)this.state[1]);
        return null;
    }
}
