/*
 * Lets around advice proceed into the handler body for the import-image message, taking target,
 * message and join point from the captured state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure89 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure89(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This handler's outcome is discarded here; proceed receives null.
        ImageStoreBackupStorage.handle_aroundBody88((ImageStoreBackupStorage) state[0], (ImportImageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
