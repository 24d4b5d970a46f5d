/*
 * Wraps a call to ImageStoreBackupStorage.handle_aroundBody114 so AspectJ around advice can
 * proceed with an UnzipFileOnBackupStorageHostMsg.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.UnzipFileOnBackupStorageHostMsg;

public class ImageStoreBackupStorage$AjcClosure115 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure115(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts state slots 0 to 2 to the storage, the message and the JoinPoint; run always
        // returns null.
        ImageStoreBackupStorage.handle_aroundBody114((ImageStoreBackupStorage) state[0], (UnzipFileOnBackupStorageHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
