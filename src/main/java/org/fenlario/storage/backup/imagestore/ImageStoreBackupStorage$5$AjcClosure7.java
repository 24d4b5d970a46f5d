/*
 * Closure that fail() gives to the async-backup advice; its state is {completion, errorCode}, so
 * state[1] is the ErrorCode passed on to fail_aroundBody6.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$5$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorage$5$AjcClosure7(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$5.fail_aroundBody6((ImageStoreBackupStorage$5) args[0], (ErrorCode) state[1]);
        return null;
    }
}
