/*
 * Carries the resize completion and response into the async-backup around advice; running it
 * enters success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$2$1$AjcClosure3 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$2$1.success_aroundBody2((LocalStorageImageStoreKvmBackend$2$1)args[0], (LocalStorageImageStoreKvmBackend.ResizeVolumeRsp)state[1]);

        return null;
    }
}
