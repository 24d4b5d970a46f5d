/*
 * Lets single-call advice proceed into ZsesKvmBackend$1.fail_aroundBody4, the step that forwards
 * the error. The callback comes from run's arguments and the ErrorCode from captured state index
 * 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$1$AjcClosure5 extends AroundClosure {

    public ZsesKvmBackend$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$1.fail_aroundBody4((ZsesKvmBackend$1)args[0], (ErrorCode) state[1]);
        return null;
    }

}
