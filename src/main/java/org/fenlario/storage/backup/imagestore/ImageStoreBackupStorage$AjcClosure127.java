/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.access$14_aroundBody126,
 * passing a boolean and a Completion stored in the four-slot state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure127 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure127(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds a boxed boolean that Conversions.booleanValue unwraps; slot 3 is the
        // JoinPoint, passed through unchanged as the last argument.
        ImageStoreBackupStorage.access$14_aroundBody126((ImageStoreBackupStorage) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
