/*
 * Lets async-backup advice proceed into ZsesKvmBackend$11.success_aroundBody2, which adds
 * single-call advice. Only the callback, taken from run's arguments, is passed.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$11$AjcClosure3 extends AroundClosure {

    public ZsesKvmBackend$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$11.success_aroundBody2((ZsesKvmBackend$11)args[0]);
        return null;
    }

}
