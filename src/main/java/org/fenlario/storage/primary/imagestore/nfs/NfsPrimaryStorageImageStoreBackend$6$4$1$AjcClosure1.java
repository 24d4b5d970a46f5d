/*
 * Innermost closure of the upload completion's success path, reached through the single-call
 * advice; it runs the body that records the returned install path and advances the flow.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;

public class NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure1 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$4$1.success_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$4$1) args[0], (String) state[1]);
        return null;
    }
}
