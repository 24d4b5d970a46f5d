/*
 * Lets AspectJ around advice proceed into
 * ImageStoreBackupStorage.doReclaimSpaceLocally_aroundBody18 with a RunGarbageCollectorCmd and a
 * ReturnValueCompletion held in state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ImageStoreBackupStorage$AjcClosure19 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure19(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The command type is the nested ImageStoreBackupStorageCommands.RunGarbageCollectorCmd,
        // resolved in this package; slots 0 to 3 are cast in order and null is returned.
        ImageStoreBackupStorage.doReclaimSpaceLocally_aroundBody18((ImageStoreBackupStorage) state[0], (ImageStoreBackupStorageCommands.RunGarbageCollectorCmd) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
