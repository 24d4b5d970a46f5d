/*
 * Outer failure closure. The AsyncBackup aspect proceeds into ZsesKvmBackend$3.fail_aroundBody6,
 * which hands off to the CompletionSingleCall aspect.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$3$AjcClosure7 extends AroundClosure {
    public ZsesKvmBackend$3$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$3.fail_aroundBody6((ZsesKvmBackend$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
