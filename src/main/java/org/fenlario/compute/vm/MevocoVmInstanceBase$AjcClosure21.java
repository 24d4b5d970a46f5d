/*
 * Lets around advice resume the APISetVmUserDefinedXmlMsg handler of MevocoVmInstanceBase; run
 * casts stored state indexes 0, 1 and 2 and passes them to handle_aroundBody20.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmUserDefinedXmlMsg;

public class MevocoVmInstanceBase$AjcClosure21 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody20((MevocoVmInstanceBase) this.state[0], (APISetVmUserDefinedXmlMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
