/*
 * Lets AspectJ around advice proceed into commitSnapshot by replaying the state array captured at
 * the join point.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure5 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // run ignores its own args and uses state, whose slots hold the backend, message, a
        // string, the completion and the join point.
        Object[] st = state;
        NfsPrimaryStorageImageStoreBackend.commitSnapshot_aroundBody4(
                (NfsPrimaryStorageImageStoreBackend) st[0],
                (CommitVolumeAsImageOnPrimaryStorageMsg) st[1],
                (String) st[2],
                (ReturnValueCompletion) st[3],
                (JoinPoint) st[4]
        );
        return null;
    }
}
