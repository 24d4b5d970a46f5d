/*
 * success passes this to AsyncBackupAspect; run calls success_aroundBody2, which wraps Closure1 in
 * the single-call guard.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure3 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from run's arguments and the path from captured slot 1.
        LocalStorageImageStoreKvmBackend$7$4$1.success_aroundBody2((LocalStorageImageStoreKvmBackend$7$4$1) args[0], (java.lang.String) state[1]);
        return null;
    }
}
