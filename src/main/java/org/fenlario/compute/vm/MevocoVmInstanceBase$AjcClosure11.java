/*
 * Lets around advice resume the APIGetVmEmulatorPinningMsg handler of MevocoVmInstanceBase: run
 * casts stored state indexes 0 to 2 to the instance, the message and the join point and calls
 * handle_aroundBody10.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmEmulatorPinningMsg;

public class MevocoVmInstanceBase$AjcClosure11 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody10((MevocoVmInstanceBase) this.state[0], (APIGetVmEmulatorPinningMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
