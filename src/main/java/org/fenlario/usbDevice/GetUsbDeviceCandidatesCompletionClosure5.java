/*
 * Inner fail closure: run casts args[0] to the completion and state[1] to ErrorCode, then calls
 * fail_aroundBody4 to set the error and reply.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetUsbDeviceCandidatesCompletionClosure5 extends AroundClosure {
    public GetUsbDeviceCandidatesCompletionClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        GetUsbDeviceCandidatesCompletion.fail_aroundBody4((GetUsbDeviceCandidatesCompletion) xx, (ErrorCode)this.state[1]);
        return null;
    }
}
