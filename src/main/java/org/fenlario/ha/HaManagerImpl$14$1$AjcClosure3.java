/*
 * Closure whose run casts its first argument to HaManagerImpl$14$1 and calls that class's
 * success_aroundBody2, returning null.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$14$1$AjcClosure3 extends AroundClosure {

    public HaManagerImpl$14$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HaManagerImpl$14$1.success_aroundBody2((HaManagerImpl$14$1) args[0]);
        return null;
    }
}
