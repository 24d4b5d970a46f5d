/*
 * Closure that the async-backup advice proceeds into on the upload success path; it calls the
 * single-call advice layer with the install path taken from the construction array.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;

public class NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure3 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$4$1.success_aroundBody2((NfsPrimaryStorageImageStoreBackend$6$4$1) args[0], (String) state[1]);
        return null;
    }
}
