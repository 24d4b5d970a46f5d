/*
 * Around closure that, on run, sends the saved manager, a PushBitsBetweenImageStoreMsg and the
 * join point to handle_aroundBody24.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure25 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is manager, message, join point, and run ignores its own args and returns
        // null.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody24((ImageStoreBackupStorageManagerImpl) state[0], (PushBitsBetweenImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
