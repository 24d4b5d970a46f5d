/*
 * Lets single-call advice proceed into ZsesKvmBackend$11.fail_aroundBody4, which forwards the
 * error. The callback comes from run's arguments and the ErrorCode from captured state index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$11$AjcClosure5 extends AroundClosure {

    public ZsesKvmBackend$11$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$11.fail_aroundBody4((ZsesKvmBackend$11)args[0], (ErrorCode) state[1]);
        return null;
    }

}
