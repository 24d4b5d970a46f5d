/*
 * Lets around advice proceed into the handler body that restores image metadata from backup
 * storage into the database, passing target, message and join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;

public class ImageStoreBackupStorage$AjcClosure69 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure69(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody68((ImageStoreBackupStorage) state[0], (RestoreImagesBackupStorageMetadataToDatabaseMsg) state[1], (JoinPoint) state[2]);
        // Proceed always sees null, whatever the restore handler does.
        return null;
    }
}
