/*
 * Lets async-backup advice proceed into ZsesKvmBackend$1.success_aroundBody2, which adds
 * single-call advice. The callback comes from run's arguments and the install path from captured
 * state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$1$AjcClosure3 extends AroundClosure {

    public ZsesKvmBackend$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$1.success_aroundBody2((ZsesKvmBackend$1)args[0], (String) state[1]);
        return null;
    }

}
