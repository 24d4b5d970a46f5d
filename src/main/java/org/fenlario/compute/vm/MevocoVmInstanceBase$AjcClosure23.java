/*
 * Carries the APIGetVmXmlMsg handler call of MevocoVmInstanceBase for around advice; run calls
 * handle_aroundBody22 with stored state indexes 0 to 2.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmXmlMsg;

public class MevocoVmInstanceBase$AjcClosure23 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody22((MevocoVmInstanceBase) this.state[0], (APIGetVmXmlMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
