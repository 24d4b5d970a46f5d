/*
 * Innermost success closure for the template-deletion completion: run calls success_aroundBody0,
 * which clears the path and advances.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the completion is needed, because success takes no value.
        LocalStorageImageStoreKvmBackend$7$5$1.success_aroundBody0((LocalStorageImageStoreKvmBackend$7$5$1) args[0]);
        return null;
    }
}
