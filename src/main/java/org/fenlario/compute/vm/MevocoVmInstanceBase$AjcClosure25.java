/*
 * Lets around advice resume the APIDeleteVmUserDefinedXmlHookScriptMsg handler of
 * MevocoVmInstanceBase; run reads the instance, message and join point from stored state indexes 0
 * to 2 and calls handle_aroundBody24.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg;

public class MevocoVmInstanceBase$AjcClosure25 extends AroundClosure {
    public MevocoVmInstanceBase$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase.handle_aroundBody24((MevocoVmInstanceBase) this.state[0], (APIDeleteVmUserDefinedXmlHookScriptMsg) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
