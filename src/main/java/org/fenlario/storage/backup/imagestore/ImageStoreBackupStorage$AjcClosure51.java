/*
 * Lets around advice proceed into the download-volume handler body; the captured state supplies
 * target, message and join point as slots zero, one and two.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;

public class ImageStoreBackupStorage$AjcClosure51 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure51(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody50((ImageStoreBackupStorage) state[0], (DownloadVolumeMsg) state[1], (JoinPoint) state[2]);
        // The handler's outcome is not returned; proceed gets null.
        return null;
    }
}
