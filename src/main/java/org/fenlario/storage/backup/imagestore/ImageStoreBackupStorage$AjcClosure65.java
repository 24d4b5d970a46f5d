/*
 * Lets around advice proceed into the handler body for the local-file-size query, reading the
 * target, the query message and the join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure65 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure65(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody64((ImageStoreBackupStorage) state[0], (GetLocalFileSizeOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // Proceed receives null, so the reply has to come from the body.
        return null;
    }
}
