/*
 * Around-advice closure that calls fail_aroundBody4 of MevocoVmInstanceBase$24 with the stored
 * instance and ErrorCode. It returns null because the call gives no value.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$24$AjcClosure5 extends AroundClosure {
    public MevocoVmInstanceBase$24$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$24.fail_aroundBody4((MevocoVmInstanceBase$24) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
