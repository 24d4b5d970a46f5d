/*
 * Runs the download body with a completion on behalf of around advice, taking the message,
 * completion and join point from the captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.DownloadImageMsg;

public class ImageStoreBackupStorage$AjcClosure47 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure47(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // the target instance comes from the arguments passed to run
        ImageStoreBackupStorage.doDownload_aroundBody46((ImageStoreBackupStorage) args[0], (DownloadImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
