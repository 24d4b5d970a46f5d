/*
 * Lets around advice proceed into the handler body for the image-hash request, casting the
 * captured state to target, hash message and join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure71 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure71(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody70((ImageStoreBackupStorage) state[0], (CalculateImageHashOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // Any hash result is left to the body, because proceed receives null from this closure.
        return null;
    }
}
