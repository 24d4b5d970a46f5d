/*
 * Lets AspectJ around advice proceed into ImageStoreBackupStorage.lambda$3_aroundBody142,
 * supplying two Integers, two Lists and a WhileCompletion from a seven-slot state array.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class ImageStoreBackupStorage$AjcClosure143 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure143(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Lists are cast raw, so their element types are not checked here; the Integers stay
        // boxed rather than going through Conversions.
        ImageStoreBackupStorage.lambda$3_aroundBody142((ImageStoreBackupStorage) state[0], (Integer) state[1], (List) state[2], (List) state[3], (Integer) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
