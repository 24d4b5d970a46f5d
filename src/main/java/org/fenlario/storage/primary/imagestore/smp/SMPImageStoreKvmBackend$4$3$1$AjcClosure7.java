/*
 * Takes the completion from run's arguments and the error code from state index 1, then calls
 * fail_aroundBody6, which sends the failure through the single-call guard.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SMPImageStoreKvmBackend$4$3$1$AjcClosure7 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$3$1.fail_aroundBody6((SMPImageStoreKvmBackend$4$3$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
