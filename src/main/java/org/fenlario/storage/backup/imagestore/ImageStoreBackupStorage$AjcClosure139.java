/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.access$27_aroundBody138, passing
 * a CalculateImageHashOnBackupStorageMsg and a ReturnValueCompletion kept in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure139 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure139(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint in slot 3 is forwarded as the last argument; the body's outcome is not
        // returned by run, which always yields null.
        ImageStoreBackupStorage.access$27_aroundBody138((ImageStoreBackupStorage) state[0], (CalculateImageHashOnBackupStorageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
