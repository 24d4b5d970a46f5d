/*
 * Outer failure closure. The AsyncBackup aspect proceeds into ZsesKvmBackend$4.fail_aroundBody6
 * with the error code kept at state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$4$AjcClosure7 extends AroundClosure {
    public ZsesKvmBackend$4$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$4.fail_aroundBody6((ZsesKvmBackend$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
