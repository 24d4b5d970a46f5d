/*
 * Closure that runs the first fail body of its callback, taking the callback from the call
 * arguments and the error code from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$8$1$1$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorage$8$1$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$8$1$1.fail_aroundBody4((ImageStoreBackupStorage$8$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
