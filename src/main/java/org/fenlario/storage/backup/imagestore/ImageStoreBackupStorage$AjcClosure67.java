/*
 * Lets around advice proceed into the handler body that answers whether an image is encrypted; the
 * captured state holds target, query message and join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure67 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure67(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody66((ImageStoreBackupStorage) state[0], (GetImageEncryptedOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // The answer is not returned here; this closure always hands proceed a null.
        return null;
    }
}
