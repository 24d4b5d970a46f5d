/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody32 for a
 * PackExportedImagesOnImageStoreMsg kept in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure33 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure33(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Values come only from this.state as set at construction, and run always returns null.
        ImageStoreBackupStorage.handle_aroundBody32((ImageStoreBackupStorage) state[0], (PackExportedImagesOnImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
