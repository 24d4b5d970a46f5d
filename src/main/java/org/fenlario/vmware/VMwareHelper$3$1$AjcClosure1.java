/*
 * Closure for the around advice: when the advice proceeds, it runs success_aroundBody0, which
 * advances the flow trigger of the completion in args[0].
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$3$1$AjcClosure1 extends AroundClosure {
    public VMwareHelper$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VMwareHelper$3$1.success_aroundBody0((VMwareHelper$3$1) args[0]);
        return null;
    }
}
