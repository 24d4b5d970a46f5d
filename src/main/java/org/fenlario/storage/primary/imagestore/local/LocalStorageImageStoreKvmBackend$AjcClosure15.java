/*
 * Closure for an around advice on the backend's access$2 path. run casts state slots 0 to 6 to the
 * backend, two strings, a LocalStorageKvmBackend.AgentCommand, a Class, a ReturnValueCompletion
 * and the join point, then calls access$2_aroundBody14. It returns null, so any result travels
 * through the completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

public class LocalStorageImageStoreKvmBackend$AjcClosure15 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.access$2_aroundBody14((LocalStorageImageStoreKvmBackend) state[0], (String) state[1], (String) state[2], (LocalStorageKvmBackend.AgentCommand) state[3], (Class) state[4], (ReturnValueCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
