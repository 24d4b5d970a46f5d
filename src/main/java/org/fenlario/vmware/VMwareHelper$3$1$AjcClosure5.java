/*
 * Closure for the around advice that, when it proceeds, runs fail_aroundBody4 to fail the flow
 * trigger.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VMwareHelper$3$1$AjcClosure5 extends AroundClosure {
    public VMwareHelper$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is read from the captured state at index 1, where fail_aroundBody6 packed
        // it.
        VMwareHelper$3$1.fail_aroundBody4((VMwareHelper$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
