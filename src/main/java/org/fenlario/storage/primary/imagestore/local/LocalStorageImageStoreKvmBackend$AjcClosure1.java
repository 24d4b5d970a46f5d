/*
 * Closure for an around advice on the backend's CleanImageMetaOnPrimaryStorageMsg handler. run
 * ignores its args and calls handle_aroundBody0 with the backend, message and join point from
 * state slots 0, 1 and 2.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.handle_aroundBody0((LocalStorageImageStoreKvmBackend) state[0], (CleanImageMetaOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
