/*
 * Lets around advice proceed into the handler body for deleting bits on backup storage; state
 * holds the target, the delete message and the join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure57 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure57(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody56((ImageStoreBackupStorage) state[0], (DeleteBitsOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // Nothing from the body is passed back; proceed always gets null here.
        return null;
    }
}
