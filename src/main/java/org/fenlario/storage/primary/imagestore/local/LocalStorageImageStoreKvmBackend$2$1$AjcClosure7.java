/*
 * Carries the resize completion and error code into the async-backup around advice; running it
 * enters fail_aroundBody6, which adds the single-call layer before failing the flow.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$2$1$AjcClosure7 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$2$1.fail_aroundBody6((LocalStorageImageStoreKvmBackend$2$1)args[0], (ErrorCode)state[1]);

        return null;
    }
}
