/*
 * Carries the APISetVmUserDefinedXmlHookScriptMsg handler call of MevocoVmInstanceBase for around
 * advice; run casts stored state indexes 0, 1 and 2 and calls handle_aroundBody26.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg;

public class MevocoVmInstanceBase$AjcClosure27 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody26((MevocoVmInstanceBase) this.state[0], (APISetVmUserDefinedXmlHookScriptMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
