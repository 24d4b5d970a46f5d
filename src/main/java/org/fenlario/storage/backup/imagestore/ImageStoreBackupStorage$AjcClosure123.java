/*
 * Lets AspectJ around advice continue into ImageStoreBackupStorage.handle_aroundBody122 with a
 * CancelDownloadFileOnBackupStorageHostMsg, reading the storage, message and JoinPoint from state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.CancelDownloadFileOnBackupStorageHostMsg;

public class ImageStoreBackupStorage$AjcClosure123 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure123(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        // Reads this.state instead of args, so the values fixed at construction are the ones the
        // body receives.
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody122((ImageStoreBackupStorage) state[0], (CancelDownloadFileOnBackupStorageHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
