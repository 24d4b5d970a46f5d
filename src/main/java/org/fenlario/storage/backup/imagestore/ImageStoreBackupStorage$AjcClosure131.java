/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.access$20_aroundBody130 with a
 * long value and a Completion captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure131 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure131(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The long is kept boxed in slot 1 and unwrapped by Conversions.longValue before the call;
        // slot 3 is the JoinPoint.
        ImageStoreBackupStorage.access$20_aroundBody130((ImageStoreBackupStorage) state[0], Conversions.longValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
