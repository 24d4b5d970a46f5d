/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.handle_aroundBody12 for a
 * PullImageToLocalMsg held in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.PullImageToLocalMsg;

public class ImageStoreBackupStorage$AjcClosure13 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure13(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slots 0, 1 and 2 must hold the storage, the message and the JoinPoint, or the
        // casts throw.
        ImageStoreBackupStorage.handle_aroundBody12((ImageStoreBackupStorage) state[0], (PullImageToLocalMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
