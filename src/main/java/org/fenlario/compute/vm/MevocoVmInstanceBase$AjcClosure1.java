/*
 * Holds the arguments of MevocoVmInstanceBase's APISyncVmClockMsg handler so around advice can
 * call handle_aroundBody0 later; run reads the target object, message and join point from stored
 * state indexes 0, 1 and 2.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISyncVmClockMsg;

public class MevocoVmInstanceBase$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody0((MevocoVmInstanceBase) this.state[0], (APISyncVmClockMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
