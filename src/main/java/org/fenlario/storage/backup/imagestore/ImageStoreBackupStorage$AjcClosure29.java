/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody28 for an
 * APIDeleteExportedImageFromBackupStorageMsg stored with the storage and JoinPoint in state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.APIDeleteExportedImageFromBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure29 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure29(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casting fails with ClassCastException if slot 1 holds any other message type; otherwise
        // run returns null after the body.
        ImageStoreBackupStorage.handle_aroundBody28((ImageStoreBackupStorage) state[0], (APIDeleteExportedImageFromBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
