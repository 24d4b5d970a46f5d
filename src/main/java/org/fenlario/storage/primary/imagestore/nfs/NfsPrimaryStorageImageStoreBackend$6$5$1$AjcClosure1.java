/*
 * Innermost closure of the cleanup completion's success path; it takes only the completion from
 * the proceed arguments and runs the body that clears the encrypted template path.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;

public class NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure1 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NfsPrimaryStorageImageStoreBackend$6$5$1.success_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$5$1) args[0]);
        return null;
    }
}
