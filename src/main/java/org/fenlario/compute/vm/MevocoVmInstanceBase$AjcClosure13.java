/*
 * Carries the APISetVmNumaMsg handler call of MevocoVmInstanceBase for around advice; run passes
 * stored state indexes 0, 1 and 2 as instance, message and join point to handle_aroundBody12.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmNumaMsg;

public class MevocoVmInstanceBase$AjcClosure13 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody12((MevocoVmInstanceBase) this.state[0], (APISetVmNumaMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
