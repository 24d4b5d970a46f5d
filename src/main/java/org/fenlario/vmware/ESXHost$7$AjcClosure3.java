/*
 * Around-advice closure whose run casts args[0] to ESXHost$7, calls ESXHost$7.success_aroundBody2
 * with it and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$7$AjcClosure3 extends AroundClosure {
    public ESXHost$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ESXHost$7.success_aroundBody2((ESXHost$7) args[0]);
        return null;
    }
}
