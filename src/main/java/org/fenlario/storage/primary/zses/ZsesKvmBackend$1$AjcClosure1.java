/*
 * Lets single-call advice proceed into ZsesKvmBackend$1.success_aroundBody0. The callback comes
 * from run's arguments and the install path from the array captured at construction, and run then
 * returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$1$AjcClosure1 extends AroundClosure {

    public ZsesKvmBackend$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$1.success_aroundBody0((ZsesKvmBackend$1)args[0], (String) state[1]);
        return null;
    }

}
