/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.access$19_aroundBody128 with a
 * RunGarbageCollectorCmd and a ReturnValueCompletion, all captured in the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ImageStoreBackupStorage$AjcClosure129 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure129(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run itself always returns null, so nothing from the body comes back through this
        // closure's return value.
        ImageStoreBackupStorage.access$19_aroundBody128((ImageStoreBackupStorage) state[0], (ImageStoreBackupStorageCommands.RunGarbageCollectorCmd) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
