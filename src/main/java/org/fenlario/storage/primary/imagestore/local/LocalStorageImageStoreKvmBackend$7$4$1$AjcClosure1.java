/*
 * Innermost success closure for the upload completion: run calls success_aroundBody0, which
 * records the install path and advances the chain.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The install path is read from slot 1 of the captured array.
        LocalStorageImageStoreKvmBackend$7$4$1.success_aroundBody0((LocalStorageImageStoreKvmBackend$7$4$1) args[0], (java.lang.String) state[1]);
        return null;
    }
}
