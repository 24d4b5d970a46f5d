/*
 * Lets async-backup advice proceed into ZsesKvmBackend$10.run_aroundBody0. The callback comes from
 * run's arguments and the list of host replies from the array captured at construction.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$10$AjcClosure1 extends AroundClosure {

    public ZsesKvmBackend$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$10.run_aroundBody0((ZsesKvmBackend$10)args[0], (List) state[1]);
        return null;
    }

}
