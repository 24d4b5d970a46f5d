/*
 * Holds the completion and error code captured at creation. When run, it takes the completion from
 * run's argument array and the code from state index 1, then calls the plain failure body, which
 * fails the trigger.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SMPImageStoreKvmBackend$4$2$1$AjcClosure5 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$2$1.fail_aroundBody4((SMPImageStoreKvmBackend$4$2$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
