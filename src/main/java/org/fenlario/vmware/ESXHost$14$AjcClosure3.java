/*
 * Closure whose run calls ESXHost$14.success_aroundBody2 on the completion in args[0], which
 * passes success to the next aspect layer.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$14$AjcClosure3 extends AroundClosure {
    public ESXHost$14$AjcClosure3(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ESXHost$14.success_aroundBody2((ESXHost$14)args[0]);
        return null;
    }
}
