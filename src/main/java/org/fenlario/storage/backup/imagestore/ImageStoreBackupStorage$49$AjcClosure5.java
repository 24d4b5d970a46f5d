/*
 * Closure for the inner failure layer of ImageStoreBackupStorage$49: the completion comes from
 * args[0], the ErrorCode from state[1], which is the array built in fail_aroundBody6.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$49$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorage$49$AjcClosure5(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$49.fail_aroundBody4((ImageStoreBackupStorage$49) args[0], (ErrorCode) state[1]);
        return null;
    }
}
