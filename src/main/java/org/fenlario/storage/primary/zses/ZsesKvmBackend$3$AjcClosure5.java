/*
 * Innermost failure closure, called through the CompletionSingleCall aspect. It runs
 * ZsesKvmBackend$3.fail_aroundBody4 with the error code from state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$3$AjcClosure5 extends AroundClosure {
    public ZsesKvmBackend$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$3.fail_aroundBody4((ZsesKvmBackend$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
