/*
 * Closure the async-backup aspect runs to reach the fail body of the cancel-download callback,
 * passing the callback from the call arguments and the error from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$71$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$71$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$71.fail_aroundBody0((ImageStoreBackupStorage$71) args[0], (ErrorCode) state[1]);
        // The body returns nothing, so the closure yields null.
        return null;
    }
}
