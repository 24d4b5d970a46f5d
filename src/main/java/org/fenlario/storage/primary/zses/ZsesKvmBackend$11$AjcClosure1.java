/*
 * Lets single-call advice proceed into ZsesKvmBackend$11.success_aroundBody0. success takes no
 * argument, so only the callback, taken from run's arguments, is passed.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$11$AjcClosure1 extends AroundClosure {

    public ZsesKvmBackend$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$11.success_aroundBody0((ZsesKvmBackend$11)args[0]);
        return null;
    }

}
