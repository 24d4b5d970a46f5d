/*
 * Around-advice closure whose run calls ZsesKvmBackend$26.success_aroundBody2 with the callback
 * from the run arguments and the CommitVolumeAsImageRsp captured at index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$26$AjcClosure3 extends AroundClosure {
    public ZsesKvmBackend$26$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$26.success_aroundBody2((ZsesKvmBackend$26) args[0], (ZsesKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
