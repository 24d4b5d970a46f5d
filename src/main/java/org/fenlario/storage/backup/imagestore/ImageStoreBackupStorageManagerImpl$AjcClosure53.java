/*
 * Around closure with five slots (the manager, a SyncImageFromImageStoreBackupStorageMessage, a
 * String, a ReturnValueCompletion and a JoinPoint) that run forwards to access$12_aroundBody52.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ImageStoreBackupStorageManagerImpl$AjcClosure53 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The String in slot 2 is matched only by position, so its place between the message and
        // the completion must be kept; run then returns null.
        ImageStoreBackupStorageManagerImpl.access$12_aroundBody52((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageFromImageStoreBackupStorageMessage) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
