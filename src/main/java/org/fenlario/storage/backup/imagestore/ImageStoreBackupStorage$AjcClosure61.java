/*
 * Lets around advice proceed into the ping body; the captured state carries the target, a
 * completion and the join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure61 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure61(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.ping_aroundBody60((ImageStoreBackupStorage) state[0], (Completion) state[1], (JoinPoint) state[2]);
        // Any ping outcome travels through the completion, since proceed gets null.
        return null;
    }
}
