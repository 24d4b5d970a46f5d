/*
 * Wraps the innermost success body of the clean-image-meta completion so the single-call around
 * advice can invoke it later through run.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

public class LocalStorageImageStoreKvmBackend$1$AjcClosure1 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 of run's arguments becomes the completion, and slot 1 of the captured state
        // becomes the agent response.
        LocalStorageImageStoreKvmBackend$1.success_aroundBody0((LocalStorageImageStoreKvmBackend$1)args[0], (LocalStorageKvmBackend.AgentResponse)state[1]);

        return null;
    }
}
