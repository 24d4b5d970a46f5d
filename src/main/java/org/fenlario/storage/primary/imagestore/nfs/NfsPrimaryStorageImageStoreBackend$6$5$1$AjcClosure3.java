/*
 * Closure that the async-backup advice proceeds into on the cleanup success path; success carries
 * no value, so only the completion is passed on to the single-call layer.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;

public class NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure3 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NfsPrimaryStorageImageStoreBackend$6$5$1.success_aroundBody2((NfsPrimaryStorageImageStoreBackend$6$5$1) args[0]);
        return null;
    }
}
