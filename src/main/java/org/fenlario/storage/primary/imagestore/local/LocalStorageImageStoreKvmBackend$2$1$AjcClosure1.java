/*
 * Holds the resize completion and response so the single-call around advice can run the innermost
 * success body, which records the new size and advances the flow.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$2$1$AjcClosure1 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$2$1.success_aroundBody0((LocalStorageImageStoreKvmBackend$2$1)args[0], (LocalStorageImageStoreKvmBackend.ResizeVolumeRsp)state[1]);

        return null;
    }
}
