/*
 * Closure that the async-backup advice proceeds into when the commit completion fails; it hands
 * the error on to the single-call advice layer.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure7 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Index 1 of the construction array holds the error code, and index 0 holds the
        // completion.
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$3$1.fail_aroundBody6((NfsPrimaryStorageImageStoreBackend$6$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
