/*
 * Lets around advice resume the APIGetVmvNUMATopologyMsg handler of MevocoVmInstanceBase; run
 * hands stored state indexes 0, 1 and 2 to handle_aroundBody16 and returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmvNUMATopologyMsg;

public class MevocoVmInstanceBase$AjcClosure17 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody16((MevocoVmInstanceBase) this.state[0], (APIGetVmvNUMATopologyMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
