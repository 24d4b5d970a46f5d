/*
 * Closure whose run calls ESXHost$10.success_aroundBody2 with the completion from args[0], ignores
 * the stored state and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$10$AjcClosure3 extends AroundClosure {
    public ESXHost$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$10.success_aroundBody2((ESXHost$10) args[0]);
        return null;
    }
}
