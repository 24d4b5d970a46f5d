/*
 * Inner success closure: run casts args[0] to the completion and reads the candidate list from
 * state[1], then calls success_aroundBody0.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class GetUsbDeviceCandidatesCompletionClosure1 extends AroundClosure {
    public GetUsbDeviceCandidatesCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        GetUsbDeviceCandidatesCompletion.success_aroundBody0((GetUsbDeviceCandidatesCompletion) xx, (List)this.state[1]);
        return null;
    }
}
