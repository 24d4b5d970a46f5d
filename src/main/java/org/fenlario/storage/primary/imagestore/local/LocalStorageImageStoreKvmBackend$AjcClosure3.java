/*
 * Closure for an around advice on the backend's ResizeVolumeOnPrimaryStorageMsg handler. run
 * ignores its args and calls handle_aroundBody2 with the backend, message and join point from
 * state slots 0, 1 and 2.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure3 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.handle_aroundBody2((LocalStorageImageStoreKvmBackend) state[0], (ResizeVolumeOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
