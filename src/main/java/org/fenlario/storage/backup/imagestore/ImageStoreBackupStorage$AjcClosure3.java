/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.continueConnect_aroundBody2 with
 * a boolean and a Completion captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure3(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 carries the boolean boxed in the Object array, so Conversions.booleanValue
        // unwraps it; slot 3 is the JoinPoint.
        ImageStoreBackupStorage.continueConnect_aroundBody2((ImageStoreBackupStorage) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
