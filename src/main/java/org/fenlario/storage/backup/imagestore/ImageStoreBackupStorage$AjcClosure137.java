/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.access$26_aroundBody136 with only a
 * Completion, read along with the storage and JoinPoint from state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure137 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure137(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only three slots are read here: the storage in 0, the Completion in 1 and the JoinPoint
        // in 2.
        ImageStoreBackupStorage.access$26_aroundBody136((ImageStoreBackupStorage) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
