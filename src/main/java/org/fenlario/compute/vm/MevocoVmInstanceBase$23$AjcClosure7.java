/*
 * Outer closure for fail: the async-backup advice in fail() runs it, and it calls
 * fail_aroundBody6, which hands the body to the single-call advice.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$23$AjcClosure7 extends AroundClosure {
    public MevocoVmInstanceBase$23$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$23.fail_aroundBody6((MevocoVmInstanceBase$23) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
