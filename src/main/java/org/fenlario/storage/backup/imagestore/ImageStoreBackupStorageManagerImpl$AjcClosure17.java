/*
 * Around closure with eight saved slots (the manager, five strings, a Completion and a JoinPoint)
 * that run passes in order to doPushBits_aroundBody16.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorageManagerImpl$AjcClosure17 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The five String slots are matched only by position, so swapping two of them in the array
        // would pass the casts silently and hand the wrong values to doPushBits_aroundBody16.
        ImageStoreBackupStorageManagerImpl.doPushBits_aroundBody16((ImageStoreBackupStorageManagerImpl) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (Completion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
