/*
 * Lets around advice proceed into ZsesKvmBackend$13.success_aroundBody0. The callback comes from
 * run's arguments and the DeleteBitsRsp from captured state index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$13$AjcClosure1 extends AroundClosure {

    public ZsesKvmBackend$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$13.success_aroundBody0((ZsesKvmBackend$13)args[0], (ZsesKvmBackend.DeleteBitsRsp) state[1]);
        return null;
    }

}
