/*
 * Wraps the middle success layer of the clean-image-meta completion, letting the async-backup
 * around advice proceed into the step that adds the single-call advice.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

public class LocalStorageImageStoreKvmBackend$1$AjcClosure3 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from slot 0 of run's arguments; the response comes from slot 1 of
        // the captured state.
        LocalStorageImageStoreKvmBackend$1.success_aroundBody2((LocalStorageImageStoreKvmBackend$1)args[0], (LocalStorageKvmBackend.AgentResponse)state[1]);

        return null;
    }
}
