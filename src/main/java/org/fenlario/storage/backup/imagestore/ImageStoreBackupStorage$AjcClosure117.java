/*
 * Lets AspectJ around advice run ImageStoreBackupStorage.handle_aroundBody116 for a
 * DeleteFilesOnBackupStorageHostMsg, taking every argument from the state array given to the
 * constructor.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.DeleteFilesOnBackupStorageHostMsg;

public class ImageStoreBackupStorage$AjcClosure117 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure117(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        // The args passed to run are never read, so changing them in advice does not change what
        // this call receives.
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody116((ImageStoreBackupStorage) state[0], (DeleteFilesOnBackupStorageHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
