/*
 * Outer success closure: run takes the completion from args[0] and the list from state[1], then
 * calls success_aroundBody2.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class GetUsbDeviceCandidatesCompletionClosure3 extends AroundClosure {
    public GetUsbDeviceCandidatesCompletionClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object xx = args[0];
        GetUsbDeviceCandidatesCompletion.success_aroundBody2((GetUsbDeviceCandidatesCompletion) xx, (List)this.state[1]);
        return null;
    }
}
