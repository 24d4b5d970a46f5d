/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.access$2_aroundBody124 with a
 * boolean flag and a Completion taken from the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure125 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure125(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag travels boxed in the Object array, so Conversions.booleanValue turns slot 1
        // back into a primitive boolean before the call.
        ImageStoreBackupStorage.access$2_aroundBody124((ImageStoreBackupStorage) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
