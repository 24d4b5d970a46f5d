/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.access$25_aroundBody134 with a
 * BackupStorageStatus and a NoErrorCompletion captured when the closure was built.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageStatus;

public class ImageStoreBackupStorage$AjcClosure135 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure135(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The status in slot 1 and the completion in slot 2 are cast back from Object; a
        // mismatched type throws ClassCastException.
        ImageStoreBackupStorage.access$25_aroundBody134((ImageStoreBackupStorage) state[0], (BackupStorageStatus) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
