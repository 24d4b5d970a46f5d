/*
 * Lets the single-call around advice run the innermost failure body of the resize completion,
 * which passes the error code on to the flow trigger.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$2$1$AjcClosure5 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$2$1.fail_aroundBody4((LocalStorageImageStoreKvmBackend$2$1)args[0], (ErrorCode)state[1]);

        return null;
    }
}
