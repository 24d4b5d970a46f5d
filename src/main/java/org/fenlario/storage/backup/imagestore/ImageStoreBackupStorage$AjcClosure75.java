/*
 * Lets around advice proceed into the metadata-restore body, which takes the restore message and
 * the join point besides the target.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;

public class ImageStoreBackupStorage$AjcClosure75 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure75(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // the target instance comes from the arguments passed to run
        ImageStoreBackupStorage.doRestoreImagesBackupStorageMetadataToDatabase_aroundBody74((ImageStoreBackupStorage) args[0], (RestoreImagesBackupStorageMetadataToDatabaseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
