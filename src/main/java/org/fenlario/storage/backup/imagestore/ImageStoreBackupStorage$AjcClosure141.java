/*
 * Lets AspectJ around advice continue into ImageStoreBackupStorage.access$28_aroundBody140 with an
 * ImportImageMsg and a NoErrorCompletion read from the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class ImageStoreBackupStorage$AjcClosure141 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure141(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // ImportImageMsg resolves within this package because it is not imported; slots 0 to 3 are
        // cast in order before the call.
        ImageStoreBackupStorage.access$28_aroundBody140((ImageStoreBackupStorage) state[0], (ImportImageMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
