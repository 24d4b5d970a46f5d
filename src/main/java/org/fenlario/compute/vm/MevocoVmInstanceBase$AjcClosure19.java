/*
 * Carries the APIDeleteVmUserDefinedXmlMsg handler call of MevocoVmInstanceBase for around advice;
 * run reads the instance, message and join point from stored state indexes 0 to 2 and calls
 * handle_aroundBody18.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg;

public class MevocoVmInstanceBase$AjcClosure19 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody18((MevocoVmInstanceBase) this.state[0], (APIDeleteVmUserDefinedXmlMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
