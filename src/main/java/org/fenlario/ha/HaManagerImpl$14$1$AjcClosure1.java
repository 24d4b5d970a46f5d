/*
 * Closure whose run casts its first argument to HaManagerImpl$14$1 and calls that class's
 * success_aroundBody0, returning null.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$14$1$AjcClosure1 extends AroundClosure {

    public HaManagerImpl$14$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HaManagerImpl$14$1.success_aroundBody0((HaManagerImpl$14$1) args[0]);
        return null;

    }
}
