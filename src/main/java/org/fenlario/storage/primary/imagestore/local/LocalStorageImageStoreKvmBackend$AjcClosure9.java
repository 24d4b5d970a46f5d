/*
 * Closure for an around advice on the backend's CommitVolumeAsImageMsg handler. run ignores its
 * args and calls handle_aroundBody8 with the backend, message and join point taken from state
 * slots 0 to 2.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure9 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.handle_aroundBody8((LocalStorageImageStoreKvmBackend) state[0], (CommitVolumeAsImageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
