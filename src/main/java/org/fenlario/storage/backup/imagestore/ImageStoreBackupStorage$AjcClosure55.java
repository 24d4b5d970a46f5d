/*
 * Lets around advice proceed into the handler body for the install-path request, with the target,
 * the request message and the join point taken from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;

public class ImageStoreBackupStorage$AjcClosure55 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure55(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody54((ImageStoreBackupStorage) state[0], (BackupStorageAskInstallPathMsg) state[1], (JoinPoint) state[2]);
        // A null is handed back to proceed regardless of the outcome.
        return null;
    }
}
