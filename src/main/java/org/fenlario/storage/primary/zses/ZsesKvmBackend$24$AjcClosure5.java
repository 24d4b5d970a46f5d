/*
 * Closure at the inner fail layer: run calls fail_aroundBody4, the real fail body, passing the
 * ErrorCode captured at index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$24$AjcClosure5 extends AroundClosure {
    public ZsesKvmBackend$24$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$24.fail_aroundBody4((ZsesKvmBackend$24) args[0], (ErrorCode) state[1]);
        return null;
    }
}
