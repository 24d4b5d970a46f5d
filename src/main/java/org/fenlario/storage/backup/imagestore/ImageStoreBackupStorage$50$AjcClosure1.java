/*
 * Closure for the failure path of ImageStoreBackupStorage$50: run takes the completion from
 * args[0] and the ErrorCode from state[1], and passes both to failInternal.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$50$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$50$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$50.failInternal((ImageStoreBackupStorage$50) args[0], (ErrorCode) state[1]);
        return null;
    }
}
