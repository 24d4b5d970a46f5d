/*
 * success passes this to AsyncBackupAspect; run calls success_aroundBody2, which adds the
 * single-call guard around Closure1.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure3 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is captured here except the completion.
        LocalStorageImageStoreKvmBackend$7$5$1.success_aroundBody2((LocalStorageImageStoreKvmBackend$7$5$1) args[0]);
        return null;
    }
}
