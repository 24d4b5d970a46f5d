/*
 * Around-advice closure whose run calls ZsesKvmBackend$26.fail_aroundBody6 with the callback from
 * the run arguments and the ErrorCode captured at index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$26$AjcClosure7 extends AroundClosure {
    public ZsesKvmBackend$26$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$26.fail_aroundBody6((ZsesKvmBackend$26) args[0], (ErrorCode) state[1]);
        return null;
    }
}
