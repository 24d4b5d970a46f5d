/*
 * Bridges around advice to the download-image handler body, reading the target, the message and
 * the join point from fixed slots of the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.DownloadImageMsg;

public class ImageStoreBackupStorage$AjcClosure43 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure43(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody42((ImageStoreBackupStorage) state[0], (DownloadImageMsg) state[1], (JoinPoint) state[2]);
        // The closure returns null, so nothing flows back to proceed.
        return null;
    }
}
