/*
 * Closure that the async-backup advice proceeds into when the upload fails; it forwards the error
 * code, read from the construction array, to the single-call advice layer.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure7 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$4$1.fail_aroundBody6((NfsPrimaryStorageImageStoreBackend$6$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
