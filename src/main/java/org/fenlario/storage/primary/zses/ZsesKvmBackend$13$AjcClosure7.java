/*
 * Lets around advice proceed into ZsesKvmBackend$13.fail_aroundBody6. The callback comes from
 * run's arguments and the ErrorCode from the array captured at construction, index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$13$AjcClosure7 extends AroundClosure {

    public ZsesKvmBackend$13$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$13.fail_aroundBody6((ZsesKvmBackend$13)args[0], (ErrorCode) state[1]);
        return null;
    }

}
