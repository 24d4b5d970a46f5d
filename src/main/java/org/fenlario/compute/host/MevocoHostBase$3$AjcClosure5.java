/*
 * Around-advice closure whose run calls MevocoHostBase$3.fail_aroundBody4 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$3$AjcClosure5 extends AroundClosure {
    public MevocoHostBase$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args, and the error code from slot 1 of the saved state
        // array.
        MevocoHostBase$3.fail_aroundBody4((MevocoHostBase$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
