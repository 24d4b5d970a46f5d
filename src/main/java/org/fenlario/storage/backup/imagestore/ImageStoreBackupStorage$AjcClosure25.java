/*
 * Lets AspectJ around advice continue into ImageStoreBackupStorage.setStorageQuota_aroundBody24
 * with a long value and a Completion captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure25 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure25(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 stores the long boxed, so Conversions.longValue unwraps it before the call; slot
        // 3 is the JoinPoint.
        ImageStoreBackupStorage.setStorageQuota_aroundBody24((ImageStoreBackupStorage) state[0], Conversions.longValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
