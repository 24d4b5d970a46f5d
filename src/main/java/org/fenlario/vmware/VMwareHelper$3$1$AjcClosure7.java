/*
 * Closure for the around advice that, when it proceeds, runs fail_aroundBody6, the inner
 * single-call layer of fail.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VMwareHelper$3$1$AjcClosure7 extends AroundClosure {
    public VMwareHelper$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is taken from state index 1, the slot filled by fail before this closure
        // was built.
        VMwareHelper$3$1.fail_aroundBody6((VMwareHelper$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
