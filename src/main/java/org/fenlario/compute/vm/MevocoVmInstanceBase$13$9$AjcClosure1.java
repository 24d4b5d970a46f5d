/*
 * Closure through which an around advice runs the per-message body of MevocoVmInstanceBase$13$9.
 * Its state holds the instance, the CreateVmInstanceMsg, the WhileCompletion and the join point in
 * that order, and it returns null because the body is void.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CreateVmInstanceMsg;

public class MevocoVmInstanceBase$13$9$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$9$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVmInstanceBase$13$9.lambda$0_aroundBody0((MevocoVmInstanceBase$13$9) state[0], (CreateVmInstanceMsg) state[1], (WhileCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
