/*
 * Closure for an around advice on the backend's commitSnapshot method. run casts state slots 0 to
 * 4 to the backend, the commit request, a string, a ReturnValueCompletion and the join point, then
 * calls commitSnapshot_aroundBody4. It returns null, so the outcome is reported only through the
 * completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure5 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.commitSnapshot_aroundBody4((LocalStorageImageStoreKvmBackend) state[0], (CommitVolumeAsImageOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
