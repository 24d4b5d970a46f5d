/*
 * Outer success closure. The AsyncBackup aspect proceeds into ZsesKvmBackend$4.success_aroundBody2
 * with the CreateEmptyVolumeRsp held at state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$4$AjcClosure3 extends AroundClosure {
    public ZsesKvmBackend$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$4.success_aroundBody2((ZsesKvmBackend$4) args[0], (ZsesKvmBackend.CreateEmptyVolumeRsp) state[1]);
        return null;
    }
}
