/*
 * Lets AspectJ around advice proceed into failInternal of an ImageStoreBackupStorage$50 callback,
 * passing the ErrorCode it failed with.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$50$FailClosure extends AroundClosure {
    public ImageStoreBackupStorage$50$FailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // If state slot 1 holds anything other than an ErrorCode, this cast throws
        // ClassCastException.
        ImageStoreBackupStorage$50.failInternal((ImageStoreBackupStorage$50) args[0], (ErrorCode) state[1]);
        return null;
    }
}
