/*
 * Closure that the single-call advice proceeds into when the cleanup fails; it runs the body that
 * logs the error code, read from the construction array, and then continues the flow.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure5 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$5$1.fail_aroundBody4((NfsPrimaryStorageImageStoreBackend$6$5$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
