/*
 * Closure that AsyncSafeAspect's around advice calls to run the per-VM start body. It unpacks
 * self, msg, inv, completion and the join point in the order startClonedVm stores them in state.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;

public class MevocoVmInstanceBase$13$16$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVmInstanceBase$13$16.lambda$0_aroundBody0((MevocoVmInstanceBase$13$16)state[0], (CloneVmInstanceMsg)state[1], (CloneVmInstanceInventory)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
