/*
 * Closure whose run casts its first argument to HaManagerImpl$11 and calls success_aroundBody2,
 * the middle success layer; it returns null because that body is void.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$11$AjcClosure3 extends AroundClosure {

    public HaManagerImpl$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HaManagerImpl$11.success_aroundBody2((HaManagerImpl$11) args[0]);
        return null;
    }
}
