/*
 * Closure handed to AsyncBackupAspect by ImageStoreBackupStorage$53.fail. Its run calls
 * failInternal with the callback from args[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$53$FailClosure extends AroundClosure {
    public ImageStoreBackupStorage$53$FailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$53.failInternal((ImageStoreBackupStorage$53) args[0], (ErrorCode) state[1]);
        return null;
    }
}
