/*
 * Lets AspectJ around advice continue into ImageStoreBackupStorage.access$22_aroundBody132,
 * handing it a DownloadImageMsg and a ReturnValueCompletion taken from the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.DownloadImageMsg;

public class ImageStoreBackupStorage$AjcClosure133 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure133(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots are read: the storage, the message, the completion and the JoinPoint, in that
        // order; the args given to run are never consulted.
        ImageStoreBackupStorage.access$22_aroundBody132((ImageStoreBackupStorage) state[0], (DownloadImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
