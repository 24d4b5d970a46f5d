/*
 * Closure that the single-call advice proceeds into when the commit completion fails; it runs the
 * body that fails the flow trigger.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure5 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The error code is read from index 1 of the construction array, not from the proceed
        // arguments.
        Object[] state = (Object[]) this.state;
        NfsPrimaryStorageImageStoreBackend$6$3$1.fail_aroundBody4((NfsPrimaryStorageImageStoreBackend$6$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
