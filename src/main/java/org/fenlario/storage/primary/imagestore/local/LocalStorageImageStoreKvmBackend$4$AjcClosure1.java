/*
 * Carries the error handler, the error code and the flow data into the async-backup around advice;
 * run casts state slots 1 and 2 back to ErrorCode and Map.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$4$AjcClosure1 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$4.handle_aroundBody0((LocalStorageImageStoreKvmBackend$4)args[0], (ErrorCode)state[1], (Map)state[2]);

        return null;
    }
}
