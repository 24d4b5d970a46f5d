/*
 * Closure for the around advice: when it proceeds, it runs success_aroundBody2, the inner layer
 * that wraps trigger.next in the single-call advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$3$1$AjcClosure3 extends AroundClosure {
    public VMwareHelper$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VMwareHelper$3$1.success_aroundBody2((VMwareHelper$3$1) args[0]);
        return null;
    }
}
