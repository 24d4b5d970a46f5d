/*
 * Closure for an around advice on the backend's access$7 path. run casts state slots 0 to 4 to the
 * backend, a CommitVolumeAsImageOnPrimaryStorageMsg, a string, a ReturnValueCompletion and the
 * join point, then calls access$7_aroundBody18. It returns null, so results go through the
 * completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class LocalStorageImageStoreKvmBackend$AjcClosure19 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend.access$7_aroundBody18((LocalStorageImageStoreKvmBackend) state[0], (CommitVolumeAsImageOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
