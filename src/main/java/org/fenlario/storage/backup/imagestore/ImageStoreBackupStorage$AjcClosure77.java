/*
 * Lets around advice proceed into the handler body for the reconnect request, taking target,
 * message and join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure77 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure77(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The message type resolves from this package, so it needs no import; the closure then
        // returns null.
        ImageStoreBackupStorage.handle_aroundBody76((ImageStoreBackupStorage) state[0], (APIReconnectImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
