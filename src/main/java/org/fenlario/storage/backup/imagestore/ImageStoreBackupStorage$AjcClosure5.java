/*
 * Lets around advice proceed into the init body, which takes a flag and a completion besides the
 * target and join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ImageStoreBackupStorage$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the flag boxed as an object, since the state is an Object array, so it is
        // unboxed through Conversions.booleanValue before the call.
        ImageStoreBackupStorage.init_aroundBody4((ImageStoreBackupStorage) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
