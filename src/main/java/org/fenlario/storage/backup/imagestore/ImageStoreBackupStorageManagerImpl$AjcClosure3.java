/*
 * Keeps the manager, a GetSyncTaskStatusMsg and a JoinPoint in its state, and run forwards them to
 * handle_aroundBody2.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.GetSyncTaskStatusMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Values come only from this.state in the order manager, message, join point, so the args
        // passed to run change nothing.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody2((ImageStoreBackupStorageManagerImpl) state[0], (GetSyncTaskStatusMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
