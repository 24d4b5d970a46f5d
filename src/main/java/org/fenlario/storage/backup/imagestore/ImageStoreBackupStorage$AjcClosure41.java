/*
 * Lets around advice proceed into the export-image handler body by unpacking the captured state
 * array as target, message and join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.APIExportImageFromBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure41 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody40((ImageStoreBackupStorage) state[0], (APIExportImageFromBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // Proceed always receives null from this closure, whatever the body does.
        return null;
    }
}
