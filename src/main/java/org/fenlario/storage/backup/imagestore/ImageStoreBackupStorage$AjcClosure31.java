/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody30 for a
 * DeleteImagePackageOnImageStoreMsg captured in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure31 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure31(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0, 1 and 2 supply the storage, message and JoinPoint; the args given to run are
        // ignored.
        ImageStoreBackupStorage.handle_aroundBody30((ImageStoreBackupStorage) state[0], (DeleteImagePackageOnImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
