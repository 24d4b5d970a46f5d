/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody14 for a
 * ListImagesFromImageStoreMsg stored in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure15 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure15(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the receiving storage, slot 1 the message and slot 2 the JoinPoint; run
        // returns null afterwards.
        ImageStoreBackupStorage.handle_aroundBody14((ImageStoreBackupStorage) state[0], (ListImagesFromImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
