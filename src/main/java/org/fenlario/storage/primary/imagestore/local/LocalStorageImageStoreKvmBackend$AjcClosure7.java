/*
 * Closure for an around advice on createEncryptedSnapshotImageTemplate. run casts state slots 0 to
 * 7 to the backend, five strings, a ReturnValueCompletion and the join point, then calls
 * createEncryptedSnapshotImageTemplate_aroundBody6. It returns null, so results come back through
 * the completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class LocalStorageImageStoreKvmBackend$AjcClosure7 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.createEncryptedSnapshotImageTemplate_aroundBody6((LocalStorageImageStoreKvmBackend) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (ReturnValueCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
