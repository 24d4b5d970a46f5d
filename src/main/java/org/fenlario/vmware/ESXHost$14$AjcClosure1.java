/*
 * Closure whose run calls ESXHost$14.success_aroundBody0 on the completion in args[0], which sends
 * the destroy reply, and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$14$AjcClosure1 extends AroundClosure {
    public ESXHost$14$AjcClosure1(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ESXHost$14.success_aroundBody0((ESXHost$14)args[0]);
        return null;
    }
}
