/*
 * Lets around advice proceed into the handler body for CancelExportNbdImagesMsg, reading target,
 * message and join point from fixed state slots.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure85 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure85(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A differently ordered state array would fail on these casts.
        ImageStoreBackupStorage.handle_aroundBody84((ImageStoreBackupStorage) state[0], (CancelExportNbdImagesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
