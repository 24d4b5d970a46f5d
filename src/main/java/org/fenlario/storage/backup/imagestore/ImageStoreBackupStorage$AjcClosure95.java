/*
 * Lets around advice proceed into the handler body for the archive request, unpacking the target,
 * the archive message and the join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.ArchiveBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure95 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure95(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler's result is not passed back; proceed receives null.
        ImageStoreBackupStorage.handle_aroundBody94((ImageStoreBackupStorage) state[0], (ArchiveBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
