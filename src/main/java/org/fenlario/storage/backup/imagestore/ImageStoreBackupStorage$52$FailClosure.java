/*
 * Closure handed to AsyncBackupAspect by ImageStoreBackupStorage$52.fail. Its run calls
 * failInternal with the callback from args[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$52$FailClosure extends AroundClosure {
    public ImageStoreBackupStorage$52$FailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$52.failInternal((ImageStoreBackupStorage$52) args[0], (ErrorCode) state[1]);
        return null;
    }
}
