/*
 * Lets around advice proceed into the handler body for cancelling a backup storage job, casting
 * state to target, cancel message and join point in that order.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.CancelJobBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure93 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure93(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Proceed gets null regardless of what the handler does.
        ImageStoreBackupStorage.handle_aroundBody92((ImageStoreBackupStorage) state[0], (CancelJobBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
