/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody16 for a
 * GetImageDownloadProgressMsg, using values fixed when the closure was constructed.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.GetImageDownloadProgressMsg;

public class ImageStoreBackupStorage$AjcClosure17 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure17(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args array given to run is ignored; only this.state feeds the call.
        ImageStoreBackupStorage.handle_aroundBody16((ImageStoreBackupStorage) state[0], (GetImageDownloadProgressMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
