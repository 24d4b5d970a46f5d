/*
 * Lets around advice proceed into the handler body for ExportNbdImagesMsg, unpacking target,
 * message and join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure83 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure83(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is passed back from the body; the closure returns null.
        ImageStoreBackupStorage.handle_aroundBody82((ImageStoreBackupStorage) state[0], (ExportNbdImagesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
