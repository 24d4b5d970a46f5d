/*
 * Closure for an around advice on the backend's SelectBackupStorageMsg handler. run ignores its
 * args and calls handle_aroundBody10 with the backend, message and join point from state slots 0
 * to 2.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure11 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.handle_aroundBody10((LocalStorageImageStoreKvmBackend) state[0], (SelectBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
