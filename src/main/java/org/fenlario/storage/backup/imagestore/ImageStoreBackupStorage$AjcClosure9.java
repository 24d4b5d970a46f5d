/*
 * Lets around advice proceed into the connect body that takes a flag and a completion, unpacking
 * four slots: target, boxed flag, completion, join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure9 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag is stored boxed in the Object state array, so Conversions.booleanValue turns it
        // back into a primitive before the body call.
        ImageStoreBackupStorage.connect_aroundBody8((ImageStoreBackupStorage) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
