/*
 * Closure given to the AsyncBackupAspect around advice for the done handler; run calls
 * handle_aroundBody0 with the handler from args[0] and the flow data map from stored state slot 1.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$7$7$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend$7$7.handle_aroundBody0((LocalStorageImageStoreKvmBackend$7$7) args[0], (Map) state[1]);
        return null;
    }
}
