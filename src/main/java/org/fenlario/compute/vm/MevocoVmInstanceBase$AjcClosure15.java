/*
 * Carries the APIGetVmNumaMsg handler call of MevocoVmInstanceBase for around advice; run casts
 * stored state indexes 0 to 2 and calls handle_aroundBody14 with them.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmNumaMsg;

public class MevocoVmInstanceBase$AjcClosure15 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody14((MevocoVmInstanceBase) this.state[0], (APIGetVmNumaMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
