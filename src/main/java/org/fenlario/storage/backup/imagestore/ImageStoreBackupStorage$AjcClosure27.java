/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody26 for a
 * DeleteExportedImageFromImageStoreBackupStorageMsg held in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure27 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure27(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is not read; the storage, message and JoinPoint all come from slots 0
        // to 2 of state.
        ImageStoreBackupStorage.handle_aroundBody26((ImageStoreBackupStorage) state[0], (DeleteExportedImageFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
