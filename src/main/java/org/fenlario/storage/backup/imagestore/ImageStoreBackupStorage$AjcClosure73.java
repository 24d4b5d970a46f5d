/*
 * Lets around advice proceed into the hash-calculation body, which needs four state slots: target,
 * hash message, a completion that carries a value, and the join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure73 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure73(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Since null is returned, the computed hash can reach the caller only through the
        // completion in state[2].
        ImageStoreBackupStorage.calculateImageHash_aroundBody72((ImageStoreBackupStorage) state[0], (CalculateImageHashOnBackupStorageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
