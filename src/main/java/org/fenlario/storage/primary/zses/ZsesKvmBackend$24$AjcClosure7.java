/*
 * Closure at the outer fail layer: the async-backup advice runs it to reach fail_aroundBody6,
 * which adds single-call advice before the real fail body. The error is read from captured index
 * 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$24$AjcClosure7 extends AroundClosure {
    public ZsesKvmBackend$24$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$24.fail_aroundBody6((ZsesKvmBackend$24) args[0], (ErrorCode) state[1]);
        return null;
    }
}
