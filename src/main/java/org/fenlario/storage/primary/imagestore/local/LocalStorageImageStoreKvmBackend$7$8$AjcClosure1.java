/*
 * Closure given to the AsyncBackupAspect around advice for the error handler; run passes the
 * handler from args[0] to handle_aroundBody0, along with the error code and data map from stored
 * state slots 1 and 2.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$7$8$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend$7$8.handle_aroundBody0((LocalStorageImageStoreKvmBackend$7$8) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
