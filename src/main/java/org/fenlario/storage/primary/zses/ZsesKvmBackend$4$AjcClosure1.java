/*
 * Innermost success closure. The CompletionSingleCall aspect proceeds into
 * ZsesKvmBackend$4.success_aroundBody0 with the CreateEmptyVolumeRsp from state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$4$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$4.success_aroundBody0((ZsesKvmBackend$4) args[0], (ZsesKvmBackend.CreateEmptyVolumeRsp) state[1]);
        return null;
    }
}
