/*
 * Around-advice closure whose run calls MevocoHostBase$29.fail_aroundBody2 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$29$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$29$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from run's args, and the error code from slot 1 of the
        // constructor's state.
        MevocoHostBase$29.fail_aroundBody2((MevocoHostBase$29) args[0], (ErrorCode) state[1]);
        return null;
    }
}
