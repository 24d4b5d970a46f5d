/*
 * Stores the manager, a SyncImageFromImageStoreBackupStorageMessage, a String, a
 * ReturnValueCompletion and a JoinPoint, and run forwards them to doSyncImage_aroundBody32.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ImageStoreBackupStorageManagerImpl$AjcClosure33 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is manager, message, String, completion, join point; args is not read, and
        // null is returned after the call.
        ImageStoreBackupStorageManagerImpl.doSyncImage_aroundBody32((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageFromImageStoreBackupStorageMessage) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
