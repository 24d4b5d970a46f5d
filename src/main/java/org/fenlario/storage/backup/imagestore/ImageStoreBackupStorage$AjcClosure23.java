/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody22 with a
 * SetImageStoreQuotaMsg kept in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure23 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure23(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Storage, message and JoinPoint come from slots 0, 1 and 2; run yields null when the body
        // finishes.
        ImageStoreBackupStorage.handle_aroundBody22((ImageStoreBackupStorage) state[0], (SetImageStoreQuotaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
