/*
 * Holds the captured storage, GetFileDownloadProgressFromBackupStorageHostMsg and JoinPoint so
 * AspectJ around advice can proceed into ImageStoreBackupStorage.handle_aroundBody118.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.GetFileDownloadProgressFromBackupStorageHostMsg;

public class ImageStoreBackupStorage$AjcClosure119 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure119(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A state array shorter than three slots or holding other types fails here with an
        // exception rather than calling the body.
        ImageStoreBackupStorage.handle_aroundBody118((ImageStoreBackupStorage) state[0], (GetFileDownloadProgressFromBackupStorageHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
