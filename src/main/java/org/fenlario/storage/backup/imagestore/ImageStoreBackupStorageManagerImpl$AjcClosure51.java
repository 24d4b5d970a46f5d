/*
 * Keeps the manager, a SyncImageBetweenImageStoreMsg, a Completion and a JoinPoint as state, and
 * run passes them to access$6_aroundBody50.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure51 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Completion from slot 2 is passed in unchanged; run reads only this.state and returns
        // null after the call.
        ImageStoreBackupStorageManagerImpl.access$6_aroundBody50((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
