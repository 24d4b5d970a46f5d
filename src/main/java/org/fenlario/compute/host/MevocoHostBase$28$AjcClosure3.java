/*
 * Around-advice closure whose run calls MevocoHostBase$28.fail_aroundBody2 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$28$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$28$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is read from run's args, and the error code from slot 1 of the saved state
        // array.
        MevocoHostBase$28.fail_aroundBody2((MevocoHostBase$28) args[0], (ErrorCode) state[1]);
        return null;
    }
}
