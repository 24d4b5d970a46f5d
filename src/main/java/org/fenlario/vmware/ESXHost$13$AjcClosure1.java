/*
 * Closure whose run calls ESXHost$13.success_aroundBody0 with the completion from args[0], ignores
 * the stored state and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$13$AjcClosure1 extends AroundClosure {
    public ESXHost$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$13.success_aroundBody0((ESXHost$13) args[0]);
        return null;
    }
}
