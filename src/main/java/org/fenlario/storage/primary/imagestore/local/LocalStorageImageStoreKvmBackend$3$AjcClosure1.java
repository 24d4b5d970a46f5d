/*
 * Carries the done handler and the flow data map into the async-backup around advice, so the
 * advice can run the body that sends the success reply.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$3$AjcClosure1 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$3.handle_aroundBody0((LocalStorageImageStoreKvmBackend$3)args[0], (Map)state[1]);

        return null;
    }
}
