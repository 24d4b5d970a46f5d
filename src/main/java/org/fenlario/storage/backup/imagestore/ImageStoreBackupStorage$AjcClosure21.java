/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody20 for a
 * ReclaimSpaceFromImageStoreMsg captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure21 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure21(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A wrong type in any of the three slots throws ClassCastException before the body runs.
        ImageStoreBackupStorage.handle_aroundBody20((ImageStoreBackupStorage) state[0], (ReclaimSpaceFromImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
