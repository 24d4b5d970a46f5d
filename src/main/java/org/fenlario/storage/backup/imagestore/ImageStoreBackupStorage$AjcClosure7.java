/*
 * Lets around advice proceed into the connect body that takes only a completion, unpacking target,
 * completion and join point from the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.connect_aroundBody6((ImageStoreBackupStorage) state[0], (Completion) state[1], (JoinPoint) state[2]);
        // The connection outcome reaches the caller only through the completion.
        return null;
    }
}
