/*
 * Lets an around advice run the innermost success body of the commit-volume-as-image completion,
 * taking the completion from run's arguments and the response from state slot 1.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalStorageImageStoreKvmBackend$5$AjcClosure1 extends AroundClosure {

    public LocalStorageImageStoreKvmBackend$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        LocalStorageImageStoreKvmBackend$5.success_aroundBody0((LocalStorageImageStoreKvmBackend$5)args[0], (LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp)state[1]);

        return null;
    }
}
