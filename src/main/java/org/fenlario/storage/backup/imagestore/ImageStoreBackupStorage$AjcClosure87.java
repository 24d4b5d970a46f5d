/*
 * Lets around advice proceed into the handler body for the image-chain query, with target, message
 * and join point unpacked from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure87 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure87(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The query's answer is not returned; proceed always receives null.
        ImageStoreBackupStorage.handle_aroundBody86((ImageStoreBackupStorage) state[0], (GetImageChainInfoMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
