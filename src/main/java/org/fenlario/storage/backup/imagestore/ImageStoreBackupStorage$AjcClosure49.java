/*
 * Lets around advice proceed into the cancel-download handler body, casting the captured state to
 * target, cancel message and join point in that order.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.CancelDownloadImageMsg;

public class ImageStoreBackupStorage$AjcClosure49 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure49(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody48((ImageStoreBackupStorage) state[0], (CancelDownloadImageMsg) state[1], (JoinPoint) state[2]);
        // A state array laid out in any other order fails here with a ClassCastException.
        return null;
    }
}
