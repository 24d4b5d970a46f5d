/*
 * Innermost closure for fail: the single-call advice runs it, and it calls fail_aroundBody4, which
 * puts the error on the reply and sends the reply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$23$AjcClosure5 extends AroundClosure {
    public MevocoVmInstanceBase$23$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$23.fail_aroundBody4((MevocoVmInstanceBase$23) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
