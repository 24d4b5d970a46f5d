/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody38 for a
 * CleanupImageNbdChainMsg captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure39 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure39(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored; slots 0 to 2 give the storage, message and JoinPoint.
        ImageStoreBackupStorage.handle_aroundBody38((ImageStoreBackupStorage) state[0], (CleanupImageNbdChainMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
