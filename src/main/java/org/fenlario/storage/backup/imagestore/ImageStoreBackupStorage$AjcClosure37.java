/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody36 for an
 * ExportImageNbdChainMsg held in state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure37 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure37(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Storage, message and JoinPoint sit in slots 0 to 2; the args given to run are not read,
        // and run returns null.
        ImageStoreBackupStorage.handle_aroundBody36((ImageStoreBackupStorage) state[0], (ExportImageNbdChainMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
